// Stand-in for Forge 47: net.minecraftforge.gametest.PrefixGameTestTemplate.
package net.minecraftforge.gametest;

public @interface PrefixGameTestTemplate {
}
