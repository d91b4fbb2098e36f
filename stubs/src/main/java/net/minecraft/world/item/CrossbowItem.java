// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.CrossbowItem.
package net.minecraft.world.item;

import java.util.function.Predicate;

/**
 * Unlike vanilla, it cannot be loaded or fired: use falls back to Item's default.
 */
public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Item.Properties properties) { super(properties); }

    @Override public Predicate<ItemStack> m_6437_() { return f_43005_; }
}
