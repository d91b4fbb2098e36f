// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.ItemLike.
package net.minecraft.world.level;

public class ItemLike {
}
