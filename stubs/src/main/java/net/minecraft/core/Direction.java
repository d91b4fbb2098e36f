// Stand-in for Minecraft 1.20.1: net.minecraft.core.Direction.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final Vec3i normal;

    /**
     * The last argument is dropped here, while the game's Direction keeps it as its horizontal
     * index.
     */
    Direction(int x, int y, int z, int data2d) { normal = new Vec3i(x, y, z); }

    public int m_122429_() { return normal.m_123341_(); }
    public int m_122430_() { return normal.m_123342_(); }
    public int m_122431_() { return normal.m_123343_(); }
    /** getName */
    public String m_122433_() { return name().toLowerCase(Locale.ROOT); }
    /** getOpposite */
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    @Override public String toString() { return m_122433_(); }
}
