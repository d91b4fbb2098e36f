// Stand-in for Minecraft 1.20.1: net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

/** Sets one slot of a client container (the stand-in client reads the fields). */
public class ClientboundContainerSetSlotPacket implements Packet<ClientGamePacketListener> {
    public final int containerId, stateId, slot;
    public final ItemStack itemStack;

    public ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack itemStack) {
        this.containerId = containerId; this.stateId = stateId; this.slot = slot; this.itemStack = itemStack.m_41777_();
    }
}
