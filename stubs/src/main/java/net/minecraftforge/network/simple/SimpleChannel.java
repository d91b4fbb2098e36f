// Stand-in for Forge 47: net.minecraftforge.network.simple.SimpleChannel.
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
