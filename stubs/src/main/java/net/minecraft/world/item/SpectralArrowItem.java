// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.SpectralArrowItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.level.Level;

public class SpectralArrowItem extends ArrowItem {
    public SpectralArrowItem(Item.Properties properties) { super(properties); }

    @Override public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        return new SpectralArrow(level, shooter);
    }
}
