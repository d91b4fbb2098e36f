// Stand-in for Minecraft 1.20.1: net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

/** Sets one slot of a client container; the stack is a copy, as the wire carries it. */
public record ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack itemStack) implements Packet<ClientGamePacketListener> {
    public ClientboundContainerSetSlotPacket {
        itemStack = itemStack.m_41777_();
    }
}
