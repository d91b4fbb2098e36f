// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffects (only the effects the stand-in's potions use).
package net.minecraft.world.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobEffects {
    /** Instant health: heals 4 << amplifier, scaled by the splash proximity. */
    public static final MobEffect f_19601_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16262179, true, "instant_health") {
        @Override public void m_19461_(Entity source, Entity indirect, LivingEntity target, int amplifier, double health) {
            target.m_5634_((float) (int) (health * (4 << amplifier) + 0.5D));
        }
    };
}
