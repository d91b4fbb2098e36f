// Stand-in for Minecraft 1.20.1: net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket.
package net.minecraft.network.protocol.game;

public class ClientboundContainerSetSlotPacket {
}
