// Stand-in for Minecraft 1.20.1: net.minecraft.network.protocol.game.ClientboundMapItemDataPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** A map's update for the client, by map id. */
public record ClientboundMapItemDataPacket(int mapId) implements Packet<ClientGamePacketListener> {
}
