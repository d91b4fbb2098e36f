// Stand-in for Minecraft 1.20.1: net.minecraft.gametest.framework.GameTest.
package net.minecraft.gametest.framework;

public @interface GameTest {
}
