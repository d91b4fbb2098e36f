// Stand-in for Forge 47: net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus; registers capability types by their interface class. */
public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) { CapabilityManager.get(type.getName(), true); }
}
