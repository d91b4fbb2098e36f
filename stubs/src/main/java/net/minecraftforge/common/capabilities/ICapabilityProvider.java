// Stand-in for Forge 47: net.minecraftforge.common.capabilities.ICapabilityProvider.
package net.minecraftforge.common.capabilities;

public class ICapabilityProvider {
}
