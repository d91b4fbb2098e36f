// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

public class ItemStack {
}
