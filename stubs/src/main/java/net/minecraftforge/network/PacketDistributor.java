// Stand-in for Forge 47: net.minecraftforge.network.PacketDistributor.
package net.minecraftforge.network;

public enum PacketDistributor {
}
