// Stand-in for Minecraft 1.20.1: net.minecraft.world.Containers.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** Spawns the stack as an item entity at the point (nothing on the client or for an empty stack). */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (level == null || level.f_46443_ || stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }
}
