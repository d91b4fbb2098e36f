// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.FormattedText.
package net.minecraft.network.chat;

public interface FormattedText {
    /** the plain text, translated where a translation is known */
    String getString();
}
