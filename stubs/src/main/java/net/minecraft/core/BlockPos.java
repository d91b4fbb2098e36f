// Stand-in for Minecraft 1.20.1: net.minecraft.core.BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/** Immutable block coordinate; packs into a long as 26 bits x, 26 bits z, 12 bits y (x highest). */
public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    private static final int BITS_XZ = 26, BITS_Y = 12, SHIFT_Z = BITS_Y, SHIFT_X = BITS_Y + BITS_XZ;
    private static final long MASK_XZ = (1L << BITS_XZ) - 1, MASK_Y = (1L << BITS_Y) - 1;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** asLong */
    public long m_121878_() { return m_121882_(x, y, z); }
    /** asLong(x, y, z) */
    public static long m_121882_(int x, int y, int z) {
        return (x & MASK_XZ) << SHIFT_X | (y & MASK_Y) | (z & MASK_XZ) << SHIFT_Z;
    }
    /** of(packed) */
    public static BlockPos m_122022_(long p) {
        return new BlockPos((int) (p >> SHIFT_X), (int) (p << (64 - BITS_Y) >> (64 - BITS_Y)),
                (int) (p << (64 - SHIFT_X) >> (64 - BITS_XZ)));
    }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz); }
    /** offset(vec) */
    public BlockPos m_121955_(Vec3i v) { return m_7918_(v.x, v.y, v.z); }
    public BlockPos m_7494_() { return m_6630_(1); }
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    public BlockPos m_7495_() { return m_6625_(1); }
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }
    /** relative(dir) */
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
    /** relative(dir, n) */
    public BlockPos m_5484_(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }
    /** immutable */
    public BlockPos m_7949_() { return this; }
    /** getCenter */
    public Vec3 m_252807_() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }
}
