// Stand-in for Forge 47: net.minecraftforge.network.NetworkEvent.
package net.minecraftforge.network;

public class NetworkEvent {
}
