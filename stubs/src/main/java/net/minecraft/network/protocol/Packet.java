// Stand-in for Minecraft 1.20.1: net.minecraft.network.protocol.Packet.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A vanilla packet; the stand-in hands packets over as objects, so only handling is modelled. */
public interface Packet<T extends PacketListener> {
}
