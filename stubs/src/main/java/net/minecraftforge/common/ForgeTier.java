// Stand-in for Forge 47: net.minecraftforge.common.ForgeTier.
package net.minecraftforge.common;

public class ForgeTier {
}
