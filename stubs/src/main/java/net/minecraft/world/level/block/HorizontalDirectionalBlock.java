// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.HorizontalDirectionalBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty f_54117_ = DirectionProperty.m_156949_("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    protected HorizontalDirectionalBlock(Properties p) {
        super(p);
        // The game's constructor sets no default facing; its subclasses do.
        m_49959_(m_49966_().m_61124_(f_54117_, Direction.NORTH));
    }
}
