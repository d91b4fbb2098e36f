// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.DustParticleOptions.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    /**
     * Discards color and scale here; the game's class keeps both.
     */
    public DustParticleOptions(Vector3f color, float scale) {}
}
