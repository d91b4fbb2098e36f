// Stand-in for Forge 47: net.minecraftforge.gametest.GameTestHolder.
package net.minecraftforge.gametest;

public @interface GameTestHolder {
}
