// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final boolean instant;
    private final String descriptionId;

    /** Stand-in constructor: the effect's id path gives its description id. */
    protected MobEffect(MobEffectCategory category, int color, boolean instant, String name) {
        this.instant = instant;
        this.descriptionId = "effect.minecraft." + name;
    }

    public boolean m_8093_() { return instant; }
    public String m_19481_() { return descriptionId; }
    public Component m_19482_() { return Component.m_237115_(descriptionId); }
    /** applyInstantenousEffect: instant effects act on the target here (MobEffects.f_19601_ heals); the base does nothing. */
    public void m_19461_(@Nullable Entity source, @Nullable Entity indirect, LivingEntity target, int amplifier, double health) {}
}
