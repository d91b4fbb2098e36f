// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.PickaxeItem.
package net.minecraft.world.item;

public class PickaxeItem {
}
