// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** SWEEP_ATTACK */
    public static final SimpleParticleType f_123797_ = new SimpleParticleType();
}
