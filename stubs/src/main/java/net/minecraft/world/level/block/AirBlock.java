// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.AirBlock.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
    public AirBlock(Properties p) { super(p); }
}
