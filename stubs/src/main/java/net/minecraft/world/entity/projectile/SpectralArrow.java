// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.SpectralArrow.
package net.minecraft.world.entity.projectile;

public class SpectralArrow {
}
