// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.item.ClampedItemPropertyFunction.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** An item property whose value is clamped to 0..1. */
public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    @Override
    default float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        return Mth.m_14036_(m_142187_(stack, level, entity, seed), 0.0F, 1.0F);
    }

    float m_142187_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
