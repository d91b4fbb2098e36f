// Stand-in for Forge 47: net.minecraftforge.fluids.FluidType.
package net.minecraftforge.fluids;

/** Fluid properties; the stand-in only needs the bucket volume. */
public class FluidType {
    public static final int BUCKET_VOLUME = 1000;
}
