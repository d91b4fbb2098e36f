// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffectInstance.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }
    public MobEffectInstance(MobEffectInstance other) { this(other.effect, other.duration, other.amplifier); }

    public MobEffect m_19544_() { return effect; }
    public int m_19564_() { return amplifier; }
    public String m_19576_() { return effect.m_19481_(); }

    /**
     * Shows the x part even at amplifier 0, which vanilla leaves out.
     */
    @Override public String toString() { return m_19576_() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
