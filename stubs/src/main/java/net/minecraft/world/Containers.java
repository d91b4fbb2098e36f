// Stand-in for Minecraft 1.20.1: net.minecraft.world.Containers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** Spawns the stack as an item entity at the point (nothing on the client or for an empty stack). */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (level == null || level.f_46443_ || stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }
    public static void m_19002_(Level level, BlockPos pos, Container c) {
        for (int i = 0; i < c.m_6643_(); i++) m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, c.m_8016_(i));
    }
}
