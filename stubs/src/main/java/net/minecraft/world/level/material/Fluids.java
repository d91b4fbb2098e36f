// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.material.Fluids.
package net.minecraft.world.level.material;

public class Fluids {
}
