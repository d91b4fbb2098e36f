// Stand-in for Forge 47: net.minecraftforge.common.TierSortingRegistry.
package net.minecraftforge.common;

public class TierSortingRegistry {
}
