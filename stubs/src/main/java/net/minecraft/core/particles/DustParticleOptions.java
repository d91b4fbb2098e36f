// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.DustParticleOptions.
package net.minecraft.core.particles;

public class DustParticleOptions {
}
