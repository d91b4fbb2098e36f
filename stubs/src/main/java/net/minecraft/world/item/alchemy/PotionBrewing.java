// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.alchemy.PotionBrewing.
package net.minecraft.world.item.alchemy;

public class PotionBrewing {
}
