// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.LevelAccessor (the view of a level that events hand out).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState m_8055_(BlockPos pos);
    BlockEntity m_7702_(BlockPos pos);
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
}
