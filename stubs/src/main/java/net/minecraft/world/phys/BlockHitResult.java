// Stand-in for Minecraft 1.20.1: net.minecraft.world.phys.BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos pos;
    private final boolean miss, inside;

    public BlockHitResult(Vec3 at, Direction dir, BlockPos pos, boolean inside) { this(false, at, dir, pos, inside); }
    private BlockHitResult(boolean miss, Vec3 at, Direction dir, BlockPos pos, boolean inside) {
        super(at);
        this.miss = miss; this.direction = dir; this.pos = pos; this.inside = inside;
    }
    public BlockPos m_82425_() { return pos; }
    public Direction m_82434_() { return direction; }
    public boolean m_82436_() { return inside; }
    /**
     * Always BLOCK here, since nothing can build a miss, unlike the game's miss factory.
     */
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
