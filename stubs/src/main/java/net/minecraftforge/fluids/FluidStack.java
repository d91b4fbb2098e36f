// Stand-in for Forge 47: net.minecraftforge.fluids.FluidStack.
package net.minecraftforge.fluids;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/** An amount (mB) of a fluid with an optional tag; saved as {FluidName, Amount, Tag}. */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid == null ? Fluids.f_76191_ : fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, CompoundTag nbt) {
        this(fluid, amount);
        if (nbt != null) tag = nbt.m_6426_();
    }

    public FluidStack(FluidStack stack, int amount) { this(stack.getFluid(), amount, stack.tag); }

    public static FluidStack loadFluidStackFromNBT(CompoundTag nbt) {
        if (nbt == null || !nbt.m_128425_("FluidName", 8)) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.m_128461_("FluidName")));
        if (fluid == null || fluid == Fluids.f_76191_) return EMPTY;
        FluidStack stack = new FluidStack(fluid, nbt.m_128451_("Amount"));
        if (nbt.m_128425_("Tag", 10)) stack.tag = nbt.m_128469_("Tag");
        return stack;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        ResourceLocation key = ForgeRegistries.FLUIDS.getKey(getFluid());
        nbt.m_128359_("FluidName", String.valueOf(key));
        nbt.m_128405_("Amount", amount);
        if (tag != null) nbt.m_128365_("Tag", tag);
        return nbt;
    }

    public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }
    public boolean isEmpty() { return amount <= 0 || fluid == Fluids.f_76191_; }

    public int getAmount() { return isEmpty() ? 0 : amount; }
    public void setAmount(int amount) { if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack."); this.amount = amount; }
    public void grow(int amount) { setAmount(this.amount + amount); }
    public void shrink(int amount) { setAmount(this.amount - amount); }

    /** The fluid type's translatable name, e.g. fluid_type.minecraft.water. */
    public Component getDisplayName() {
        ResourceLocation key = ForgeRegistries.FLUIDS.getKey(getFluid());
        return Component.m_237115_("fluid_type." + key.m_135827_() + "." + key.m_135815_());
    }

    public FluidStack copy() { return new FluidStack(getFluid(), amount, tag); }

    /** Same fluid and same tag, amounts aside. */
    public boolean isFluidEqual(FluidStack other) { return getFluid() == other.getFluid() && Objects.equals(tag, other.tag); }

    /**
     * No equals override, so equals here is identity, unlike Forge, whose FluidStack equals
     * compares fluid and tag as isFluidEqual does.
     */
    @Override public String toString() { return getAmount() + "mB " + getFluid(); }
}
