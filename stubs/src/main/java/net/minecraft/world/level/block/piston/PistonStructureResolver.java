// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.piston.PistonStructureResolver (the blocks a piston would move: the one in front, no sticky chains).
package net.minecraft.world.level.block.piston;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class PistonStructureResolver {
    private final Level level;
    private final BlockPos start;
    private final List<BlockPos> toPush = new ArrayList<>(), toDestroy = new ArrayList<>();

    public PistonStructureResolver(Level level, BlockPos pistonPos, Direction facing, boolean extending) {
        this.level = level;
        this.start = extending ? pistonPos.m_121945_(facing) : pistonPos.m_5484_(facing, 2);
    }
    public boolean m_60422_() {
        toPush.clear();
        toDestroy.clear();
        if (!level.m_8055_(start).m_60795_()) toPush.add(start);
        // Always reports success and never fills the destroy list, unlike the game, which fails on
        // immovable blocks or more than twelve.
        return true;
    }
    public List<BlockPos> m_60436_() { return toPush; }
    public List<BlockPos> m_60437_() { return toDestroy; }
}
