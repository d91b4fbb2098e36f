// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.Tiers.
package net.minecraft.world.item;

public enum Tiers {
}
