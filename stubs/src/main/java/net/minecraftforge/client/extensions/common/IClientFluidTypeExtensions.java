// Stand-in for Forge 47: net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions.
package net.minecraftforge.client.extensions.common;

public class IClientFluidTypeExtensions {
}
