// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.Explosion (only the blocks it would destroy; no simulation).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

public class Explosion {
    private final List<BlockPos> toBlow = new ArrayList<>();

    /** getToBlow: the positions the explosion destroys (filled by whoever sets the explosion up). */
    public List<BlockPos> m_46081_() { return toBlow; }
}
