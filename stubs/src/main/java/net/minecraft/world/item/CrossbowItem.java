// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.CrossbowItem.
package net.minecraft.world.item;

import java.util.function.Predicate;

public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Item.Properties properties) { super(properties); }

    @Override public Predicate<ItemStack> m_6437_() { return f_43005_; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.CROSSBOW; }
    @Override public int m_8105_(ItemStack stack) { return 28; }
}
