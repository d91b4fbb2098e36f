// Stand-in for Forge 47: net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper.
package net.minecraftforge.fluids.capability.wrappers;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

/** The fluid handler of a bucket: empty, water or lava; exactly one bucket volume moves at a time. */
public class FluidBucketWrapper implements IFluidHandlerItem {
    protected ItemStack container;

    public FluidBucketWrapper(ItemStack container) { this.container = container; }

    /** True for the bucket items the stand-in knows. */
    public static boolean isBucket(ItemStack stack) {
        return stack.m_150930_(Items.f_42446_) || stack.m_150930_(Items.f_42447_) || stack.m_150930_(Items.f_42448_);
    }

    @Override public ItemStack getContainer() { return container; }

    /**
     * Only water and lava buckets give a fluid here, unlike Forge, which reads the fluid from any
     * bucket item; other buckets give EMPTY.
     */
    public FluidStack getFluid() {
        if (container.m_150930_(Items.f_42447_)) return new FluidStack(Fluids.f_76193_, FluidType.BUCKET_VOLUME);
        if (container.m_150930_(Items.f_42448_)) return new FluidStack(Fluids.f_76195_, FluidType.BUCKET_VOLUME);
        return FluidStack.EMPTY;
    }

    private static boolean hasBucket(Fluid f) { return f == Fluids.f_76193_ || f == Fluids.f_76195_; }

    /**
     * Any non-empty fluid other than water becomes a lava bucket here, unlike Forge, which uses
     * that fluid's own filled bucket.
     */
    protected void setFluid(FluidStack stack) {
        if (stack.isEmpty()) container = new ItemStack(Items.f_42446_);
        else container = new ItemStack(stack.getFluid() == Fluids.f_76193_ ? Items.f_42447_ : Items.f_42448_);
    }

    @Override public int getTanks() { return 1; }
    @Override public FluidStack getFluidInTank(int tank) { return getFluid(); }
    @Override public int getTankCapacity(int tank) { return FluidType.BUCKET_VOLUME; }
    @Override public boolean isFluidValid(int tank, FluidStack stack) { return true; }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (container.m_41613_() != 1 || resource.getAmount() < FluidType.BUCKET_VOLUME || !getFluid().isEmpty()
                || !container.m_150930_(Items.f_42446_) || !hasBucket(resource.getFluid())) return 0;
        if (action.execute()) setFluid(resource);
        return FluidType.BUCKET_VOLUME;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (container.m_41613_() != 1 || resource.getAmount() < FluidType.BUCKET_VOLUME) return FluidStack.EMPTY;
        FluidStack stack = getFluid();
        if (!stack.isEmpty() && stack.isFluidEqual(resource)) {
            if (action.execute()) setFluid(FluidStack.EMPTY);
            return stack;
        }
        return FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (container.m_41613_() != 1 || maxDrain < FluidType.BUCKET_VOLUME) return FluidStack.EMPTY;
        FluidStack stack = getFluid();
        if (!stack.isEmpty()) {
            if (action.execute()) setFluid(FluidStack.EMPTY);
            return stack;
        }
        return FluidStack.EMPTY;
    }
}
