// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.AbstractFurnaceBlock.
package net.minecraft.world.level.block;

public class AbstractFurnaceBlock {
}
