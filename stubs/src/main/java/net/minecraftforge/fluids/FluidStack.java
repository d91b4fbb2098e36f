// Stand-in for Forge 47: net.minecraftforge.fluids.FluidStack.
package net.minecraftforge.fluids;

public class FluidStack {
}
