// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.Explosion (only the blocks it would destroy; no simulation).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.radius = radius;
    }

    /** getToBlow: the positions the explosion destroys (filled by whoever sets the explosion up). */
    public List<BlockPos> m_46081_() { return toBlow; }
}
