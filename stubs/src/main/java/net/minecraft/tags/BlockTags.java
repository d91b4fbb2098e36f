// Stand-in for Minecraft 1.20.1: net.minecraft.tags.BlockTags.
package net.minecraft.tags;

public class BlockTags {
}
