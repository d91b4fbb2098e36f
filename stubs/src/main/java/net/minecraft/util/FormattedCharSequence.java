// Stand-in for Minecraft 1.20.1: net.minecraft.util.FormattedCharSequence (text laid out for drawing; nothing is drawn here).
package net.minecraft.util;

public interface FormattedCharSequence {
}
