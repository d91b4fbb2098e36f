// Stand-in for Forge 47: net.minecraftforge.event.AttachCapabilitiesEvent.
package net.minecraftforge.event;

public class AttachCapabilitiesEvent<A> {
}
