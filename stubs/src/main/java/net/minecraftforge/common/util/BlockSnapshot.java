// Stand-in for Forge 47: net.minecraftforge.common.util.BlockSnapshot.
package net.minecraftforge.common.util;

public class BlockSnapshot {
}
