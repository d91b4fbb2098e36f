// Stand-in for Minecraft 1.20.1: net.minecraft.core.Direction.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final Vec3i normal;
    private final int data2d;

    Direction(int x, int y, int z, int data2d) { normal = new Vec3i(x, y, z); this.data2d = data2d; }

    public int m_122429_() { return normal.m_123341_(); }
    public int m_122430_() { return normal.m_123342_(); }
    public int m_122431_() { return normal.m_123343_(); }
    /** getNormal */
    public Vec3i m_122436_() { return normal; }
    /** get3DDataValue */
    public int m_122411_() { return ordinal(); }
    /** get2DDataValue (S=0, W=1, N=2, E=3; -1 for up/down) */
    public int m_122416_() { return data2d; }
    /** getName */
    public String m_122433_() { return name().toLowerCase(Locale.ROOT); }
    /** getSerializedName */
    public String m_7912_() { return m_122433_(); }
    /** getOpposite */
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }
    /** getClockWise (around the y axis) */
    public Direction m_122427_() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }
    /** getCounterClockWise */
    public Direction m_122428_() { return m_122427_().m_122424_(); }
    /** from2DDataValue */
    public static Direction m_122407_(int v) {
        return switch (Math.floorMod(v, 4)) { case 0 -> SOUTH; case 1 -> WEST; case 2 -> NORTH; default -> EAST; };
    }
    /** fromYRot: the horizontal facing of a yaw in degrees */
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    @Override public String toString() { return m_122433_(); }
}
