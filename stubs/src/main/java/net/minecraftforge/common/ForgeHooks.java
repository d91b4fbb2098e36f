// Stand-in for Forge 47: net.minecraftforge.common.ForgeHooks.
package net.minecraftforge.common;

public class ForgeHooks {
}
