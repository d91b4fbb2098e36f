// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ProjectileWeaponItem.
package net.minecraft.world.item;

import java.util.function.Predicate;

public abstract class ProjectileWeaponItem extends Item {
    /**
     * Tests for an ArrowItem, where Minecraft checks the arrows item tag.
     */
    public static final Predicate<ItemStack> f_43005_ = s -> s.m_41720_() instanceof ArrowItem;

    public ProjectileWeaponItem(Item.Properties properties) { super(properties); }

    public abstract Predicate<ItemStack> m_6437_();
    @Override public int m_6473_() { return 1; }
}
