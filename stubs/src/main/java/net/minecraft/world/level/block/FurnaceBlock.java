// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.FurnaceBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game's furnace, this has no ticker, so furnaces never tick.
 */
public class FurnaceBlock extends AbstractFurnaceBlock {
    public FurnaceBlock(Properties p) { super(p); }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new FurnaceBlockEntity(pos, state); }
}
