// Stand-in for Forge 47: net.minecraftforge.common.capabilities.ICapabilitySerializable.
package net.minecraftforge.common.capabilities;

public class ICapabilitySerializable<A> {
}
