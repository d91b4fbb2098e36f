// Stand-in for Forge 47: net.minecraftforge.common.util.FakePlayerFactory.
package net.minecraftforge.common.util;

public class FakePlayerFactory {
}
