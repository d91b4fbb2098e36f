// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffects (only the effects the stand-in's potions use).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19601_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16262179, true, "instant_health");
}
