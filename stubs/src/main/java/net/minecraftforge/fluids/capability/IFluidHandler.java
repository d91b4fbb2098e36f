// Stand-in for Forge 47: net.minecraftforge.fluids.capability.IFluidHandler.
package net.minecraftforge.fluids.capability;

public interface IFluidHandler {
}
