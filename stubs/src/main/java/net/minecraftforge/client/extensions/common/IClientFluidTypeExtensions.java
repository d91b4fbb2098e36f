// Stand-in for Forge 47: net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions.
package net.minecraftforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

/** Client-side look of a fluid type: textures and tint. */
public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};

    /** The stand-in gives every fluid the default look (no texture, white tint). */
    static IClientFluidTypeExtensions of(Fluid fluid) { return DEFAULT; }

    default ResourceLocation getStillTexture() { return null; }
    default ResourceLocation getStillTexture(FluidStack stack) { return getStillTexture(); }
    default int getTintColor() { return 0xFFFFFFFF; }
    default int getTintColor(FluidStack stack) { return getTintColor(); }
}
