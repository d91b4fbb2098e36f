// Stand-in for Forge 47: net.minecraftforge.common.capabilities.CapabilityToken.
package net.minecraftforge.common.capabilities;

public class CapabilityToken<A> {
}
