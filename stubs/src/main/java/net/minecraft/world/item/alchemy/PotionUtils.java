// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.alchemy.PotionUtils.
package net.minecraft.world.item.alchemy;

public class PotionUtils {
}
