// Stand-in for Minecraft 1.20.1: net.minecraft.gametest.framework.GameTestHelper.
package net.minecraft.gametest.framework;

public class GameTestHelper {
}
