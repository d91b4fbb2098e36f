// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.FireworkRocketEntity.
package net.minecraft.world.entity.projectile;

public class FireworkRocketEntity {
}
