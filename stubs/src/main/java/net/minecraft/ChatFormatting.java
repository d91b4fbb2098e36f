// Stand-in for Minecraft 1.20.1: net.minecraft.ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only five constants exist here; Minecraft's enum has twenty-two.
     */
    DARK_GREEN('2', 0x00AA00), DARK_RED('4', 0xAA0000), GOLD('6', 0xFFAA00), AQUA('b', 0x55FFFF), RESET('r', null);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) { this.code = code; this.color = color; }

    /** isColor */
    public boolean m_126661_() { return color != null; }

    @Override public String toString() { return "\u00a7" + code; }
}
