// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.ChestBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlock extends BaseEntityBlock {
    /**
     * The game's chest also defaults its type and waterlogged states; only facing here.
     */
    public ChestBlock(Properties p) { super(p); m_49959_(m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, net.minecraft.core.Direction.NORTH)); }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}
