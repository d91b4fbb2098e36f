// Stand-in for Forge 47: net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

public class RegisterCapabilitiesEvent {
}
