// Stand-in for Minecraft 1.20.1: net.minecraft.world.food.FoodProperties.
package net.minecraft.world.food;

public class FoodProperties {
}
