// Stand-in for Forge 47: net.minecraftforge.fluids.FluidUtil.
package net.minecraftforge.fluids;

public class FluidUtil {
}
