// Stand-in for Forge 47: net.minecraftforge.fluids.capability.IFluidHandlerItem.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

/** A fluid handler inside an item; the container may change (e.g. bucket to water bucket). */
public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
