// Stand-in for Forge 47: net.minecraftforge.event.level.BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Event;

/** An event about a block at a position. */
public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
    }

    public LevelAccessor getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    /** A player is about to break a block; cancelling keeps it. */
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() { return player; }
    }

    /** An entity placed a block (already in the level); cancelling means it must be undone. */
    public static class EntityPlaceEvent extends BlockEvent {
        public EntityPlaceEvent(BlockSnapshot blockSnapshot, BlockState placedAgainst, Entity entity) {
            super(blockSnapshot.getLevel(), blockSnapshot.getPos(), entity instanceof Player ? blockSnapshot.getCurrentBlock() : blockSnapshot.getReplacedBlock());
        }
    }
}
