// Stand-in for Forge 47: net.minecraftforge.common.util.FakePlayer.
package net.minecraftforge.common.util;

public class FakePlayer {
}
