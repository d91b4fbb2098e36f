// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.Style.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

/** Immutable text style: a colour and the bold/italic/... flags. */
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    private final ChatFormatting color;
    private final Set<ChatFormatting> flags;

    private Style(ChatFormatting color, Set<ChatFormatting> flags) { this.color = color; this.flags = flags; }

    /** applyFormat: a colour replaces the colour, RESET clears, others add a flag */
    public Style m_131157_(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return f_131099_;
        if (f.m_126661_()) return new Style(f, flags);
        Set<ChatFormatting> s = flags.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(flags);
        s.add(f);
        return new Style(color, s);
    }

    @Override public boolean equals(Object o) { return o instanceof Style s && s.color == color && s.flags.equals(flags); }
    @Override public int hashCode() { return 31 * (color == null ? 0 : color.hashCode()) + flags.hashCode(); }
}
