// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

public class Blocks {
}
