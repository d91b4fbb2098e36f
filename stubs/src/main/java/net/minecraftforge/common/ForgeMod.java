// Stand-in for Forge 47: net.minecraftforge.common.ForgeMod.
package net.minecraftforge.common;

public enum ForgeMod {
}
