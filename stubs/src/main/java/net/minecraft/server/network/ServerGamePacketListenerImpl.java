// Stand-in for Minecraft 1.20.1: net.minecraft.server.network.ServerGamePacketListenerImpl (a player's connection).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkHooks;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    /** Packets sent to this player's client, in order; set-slot packets reach the joined stand-in client. */
    public final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
        if (packet instanceof ClientboundContainerSetSlotPacket slot && player == NetworkHooks.joinedServerPlayer())
            Minecraft.m_91087_().f_91074_.handleContainerSetSlot(slot);
    }
}
