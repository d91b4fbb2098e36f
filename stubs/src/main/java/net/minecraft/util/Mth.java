// Stand-in for Minecraft 1.20.1: net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
    /** floor(float) */
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    /** clamp(value, min, max) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** lerp(delta, start, end) */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
}
