// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.border.WorldBorder (vanilla's default 59,999,968-block square).
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    /**
     * Fixed at the game's default, whose border can be moved and resized.
     */
    private static final double HALF = 2.9999984E7;

    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > -HALF && pos.m_123341_() < HALF && pos.m_123343_() + 1 > -HALF && pos.m_123343_() < HALF;
    }
}
