// Stand-in for Forge 47: net.minecraftforge.fluids.FluidActionResult.
package net.minecraftforge.fluids;

import net.minecraft.world.item.ItemStack;

/** The outcome of filling or emptying a container: success and the resulting container. */
public class FluidActionResult {
    public static final FluidActionResult FAILURE = new FluidActionResult(false, ItemStack.f_41583_);

    public final boolean success;
    public final ItemStack result;

    public FluidActionResult(ItemStack result) { this(true, result); }
    public FluidActionResult(boolean success, ItemStack result) { this.success = success; this.result = result; }

    public boolean isSuccess() { return success; }
    public ItemStack getResult() { return result; }
}
