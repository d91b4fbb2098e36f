// Stand-in for Forge 47: net.minecraftforge.fluids.capability.templates.FluidTank.
package net.minecraftforge.fluids.capability.templates;

public class FluidTank {
}
