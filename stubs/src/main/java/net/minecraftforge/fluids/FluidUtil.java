// Stand-in for Forge 47: net.minecraftforge.fluids.FluidUtil.
package net.minecraftforge.fluids;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;
import net.minecraftforge.items.ItemHandlerHelper;

/** Moving fluid between item containers and fluid handlers. */
public class FluidUtil {
    /** The fluid handler of a single copy of the stack: buckets, or the stack's FLUID_HANDLER_ITEM capability. */
    public static LazyOptional<IFluidHandlerItem> getFluidHandler(ItemStack itemStack) {
        ItemStack copy = ItemHandlerHelper.copyStackWithSize(itemStack, 1);
        if (!copy.m_41619_() && FluidBucketWrapper.isBucket(copy)) return LazyOptional.of(() -> new FluidBucketWrapper(copy));
        return copy.m_41619_() ? LazyOptional.empty() : copy.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM);
    }

    /** Fills one of the container from the source; the result holds the filled container. */
    public static FluidActionResult tryFillContainer(ItemStack container, IFluidHandler fluidSource, int maxAmount, Player player, boolean doFill) {
        return getFluidHandler(container).map(handler -> {
            FluidStack simulated = tryFluidTransfer(handler, fluidSource, maxAmount, false);
            if (simulated.isEmpty()) return FluidActionResult.FAILURE;
            if (doFill) tryFluidTransfer(handler, fluidSource, maxAmount, true);
            else handler.fill(simulated, IFluidHandler.FluidAction.EXECUTE);
            return new FluidActionResult(handler.getContainer());
        }).orElse(FluidActionResult.FAILURE);
    }

    /** Empties one of the container into the destination; the result holds the emptied container. */
    public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler fluidDestination, int maxAmount, Player player, boolean doDrain) {
        return getFluidHandler(container).map(handler -> {
            FluidStack transfer = tryFluidTransfer(fluidDestination, handler, maxAmount, doDrain);
            if (transfer.isEmpty()) return FluidActionResult.FAILURE;
            if (!doDrain) handler.drain(transfer, IFluidHandler.FluidAction.EXECUTE);
            return new FluidActionResult(handler.getContainer());
        }).orElse(FluidActionResult.FAILURE);
    }

    /** Moves up to maxAmount from source to destination; returns what moved (or would move). */
    public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer) {
        FluidStack drainable = source.drain(maxAmount, IFluidHandler.FluidAction.SIMULATE);
        if (drainable.isEmpty()) return FluidStack.EMPTY;
        int fillable = destination.fill(drainable, IFluidHandler.FluidAction.SIMULATE);
        if (fillable <= 0) return FluidStack.EMPTY;
        drainable.setAmount(fillable);
        if (!doTransfer) return drainable;
        FluidStack drained = source.drain(drainable, IFluidHandler.FluidAction.EXECUTE);
        if (drained.isEmpty()) return FluidStack.EMPTY;
        drained.setAmount(destination.fill(drained, IFluidHandler.FluidAction.EXECUTE));
        return drained;
    }
}
