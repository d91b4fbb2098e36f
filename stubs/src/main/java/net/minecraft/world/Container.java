// Stand-in for Minecraft 1.20.1: net.minecraft.world.Container.
package net.minecraft.world;

public class Container {
}
