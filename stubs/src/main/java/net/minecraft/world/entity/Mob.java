// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.Mob (no AI).
package net.minecraft.world.entity;

import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21557_(boolean value) {}

    /** The slot an item is worn in: an equipable item's own slot, anything else the main hand. */
    public static EquipmentSlot m_147233_(ItemStack stack) {
        return stack.m_41720_() instanceof Equipable e ? e.m_40402_() : EquipmentSlot.MAINHAND;
    }
}
