// Stand-in for Minecraft 1.20.1: net.minecraft.world.InteractionResultHolder.
package net.minecraft.world;

public class InteractionResultHolder<A> {
}
