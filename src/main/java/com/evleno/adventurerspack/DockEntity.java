/*
 * Holds one backpack stack in a block and exposes its contents to neighbouring blocks as item,
 * fluid and energy capabilities. Every handler reads the pack through data(), which caches a
 * PackData built from the current stack and rebuilds it when the stack object changes, so setPack
 * and load only need to drop the cache. serverTick runs the pack's furnace, alembic and energy
 * work while a pack is present. Each path that changes the pack calls m_6596_, and the stack is
 * written under the "Backpack" key on save. Capability holders are built again in reviveCaps after
 * invalidateCaps.
 */
package com.evleno.adventurerspack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;

public class DockEntity extends BlockEntity {
    /**
     * Starts as f_41583_; every handler tests m_41619_ on it before touching data().
     */
    public ItemStack pack = ItemStack.f_41583_;
    /**
     * Cache tied to the exact stack object in pack; only read through data().
     */
    private PackData data;
    // The same handlers serve every block face.
    private LazyOptional<IItemHandler> capability = LazyOptional.of(DockHandler::new);
    private LazyOptional<IFluidHandler> fluids = LazyOptional.of(DockFluids::new);
    private LazyOptional<IEnergyStorage> energy = LazyOptional.of(DockEnergy::new);

    public DockEntity(BlockPos pos, BlockState state) {
        super(AdventurersPack.DOCK_ENTITY.get(), pos, state);
    }

    public PackData data() {
        // Identity check, not equality: assigning a different ItemStack object to the public pack
        // field makes data() rebuild even without setPack, while changes inside the same stack
        // keep the cache.
        if (data == null || data.owner != pack) {
            data = new PackData(pack);
        }
        return data;
    }

    public void setPack(ItemStack stack) {
        pack = stack;
        // Clearing the cache here also forces a rebuild when the same stack object is passed back
        // in, which the identity check in data() would not catch.
        data = null;
        m_6596_();
    }

    public boolean inUse() {
        // Scans every player in m_6907_ for an open PackMenu bound to this exact dock; returns
        // false before the level is set.
        return f_58857_ != null && f_58857_.m_6907_().stream()
                .anyMatch(player -> player.f_36096_ instanceof PackMenu menu && menu.dock == this);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DockEntity dock) {
        if (dock.pack.m_41619_()) return;
        PackData d = dock.data();
        boolean changed = false;
        // The && short-circuits, so smelt or brew runs only when the matching module is present;
        // either one returning true marks the tick as changed.
        if (d.has(AdventurersPack.FURNACE.get()) && PackEvents.smelt(level, d)) changed = true;
        if (d.has(AdventurersPack.ALEMBIC.get()) && PackEvents.brew(level, d, null, pos)) changed = true;
        // tickEnergy returns no flag, so the stored value is compared before and after it.
        int before = d.energy;
        PackStorageActions.tickEnergy(d);
        if (d.energy != before) changed = true;
        // At most one m_6596_ per tick, however many of the three steps changed something.
        if (changed) dock.m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Writes the stack into a fresh compound under "Backpack"; m_142466_ reads the same key
        // back.
        tag.m_128365_("Backpack", pack.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        pack = ItemStack.m_41712_(tag.m_128469_("Backpack"));
        // The cached PackData belongs to the old stack, so it is cleared for data() to rebuild.
        data = null;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The side argument is ignored for these three capabilities; any other capability falls
        // through to super.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return capability.cast();
        if (cap == ForgeCapabilities.FLUID_HANDLER) return fluids.cast();
        if (cap == ForgeCapabilities.ENERGY) return energy.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        capability.invalidate();
        fluids.invalidate();
        energy.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // An invalidated LazyOptional stays invalid, so fresh holders are built rather than the
        // old ones reused.
        capability = LazyOptional.of(DockHandler::new);
        fluids = LazyOptional.of(DockFluids::new);
        energy = LazyOptional.of(DockEnergy::new);
    }

    // DockFluids, like DockHandler, is shared by all block faces.
    private class DockFluids implements IFluidHandler {
        @Override
        public int getTanks() {
            return 2;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            // Reports tank contents without requiring the TANK module, unlike the fill and drain
            // paths.
            return pack.m_41619_() ? FluidStack.EMPTY : data().tankAt(tank).getFluid();
        }

        @Override
        public int getTankCapacity(int tank) {
            // A constant 128,000 (1000 × 128) for both tanks, reported even with no pack docked;
            // what is actually accepted is decided by each tankAt tank's own fill.
            return PackData.FLUID_CAPACITY;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack resource) {
            if (pack.m_41619_() || !data().has(AdventurersPack.TANK.get()) || resource.isEmpty()) return false;
            FluidTank stored = data().tankAt(tank);
            // An empty tank accepts any fluid; a filled one accepts only a fluid equal by
            // isFluidEqual.
            return stored.isEmpty() || stored.getFluid().isFluidEqual(resource);
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (pack.m_41619_() || !data().has(AdventurersPack.TANK.get()) || resource.isEmpty()) return 0;
            int filled = 0;
            // Works on a copy so the caller's stack is never shrunk.
            FluidStack remaining = resource.copy();
            // Tank 0 is filled first and only the remainder goes to tank 1: if tank 0 takes 500 of
            // an 800 offer, tank 1 is offered 300, and the return is the sum of both.
            for (int tank = 0; tank < getTanks() && !remaining.isEmpty(); tank++) {
                int inserted = data().tankAt(tank).fill(remaining, action);
                filled += inserted;
                remaining.shrink(inserted);
            }
            // Simulated fills and fills that moved nothing never call m_6596_.
            if (filled > 0 && action.execute()) DockEntity.this.m_6596_();
            return filled;
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            if (pack.m_41619_() || !data().has(AdventurersPack.TANK.get()) || resource.isEmpty()) return FluidStack.EMPTY;
            for (int tank = 0; tank < getTanks(); tank++) {
                // Only the first tank whose fluid matches is drained; any shortfall there is not
                // taken from the other tank, and that tank's result is returned even if empty.
                if (!data().tankAt(tank).getFluid().isFluidEqual(resource)) continue;
                FluidStack drained = data().tankAt(tank).drain(resource, action);
                if (!drained.isEmpty() && action.execute()) DockEntity.this.m_6596_();
                return drained;
            }
            return FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            if (pack.m_41619_() || !data().has(AdventurersPack.TANK.get()) || maxDrain <= 0) return FluidStack.EMPTY;
            for (int tank = 0; tank < getTanks(); tank++) {
                // Drains up to maxDrain from the first tank holding any fluid, whatever that fluid
                // is.
                if (data().tankAt(tank).isEmpty()) continue;
                FluidStack drained = data().tankAt(tank).drain(maxDrain, action);
                if (!drained.isEmpty() && action.execute()) DockEntity.this.m_6596_();
                return drained;
            }
            return FluidStack.EMPTY;
        }
    }

    // Energy flows both ways; transfer needs a Battery in the pack.
    private class DockEnergy implements IEnergyStorage {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            if (pack.m_41619_()) return 0;
            // Capacity and the Battery rule are left to PackStorageActions; here m_6596_ is called
            // only when energy really moved.
            int received = PackStorageActions.receiveEnergy(data(), maxReceive, simulate);
            if (received > 0 && !simulate) DockEntity.this.m_6596_();
            return received;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            if (pack.m_41619_()) return 0;
            int extracted = PackStorageActions.extractEnergy(data(), maxExtract, simulate);
            if (extracted > 0 && !simulate) DockEntity.this.m_6596_();
            return extracted;
        }

        @Override
        public int getEnergyStored() {
            return pack.m_41619_() ? 0 : data().energy;
        }

        @Override
        public int getMaxEnergyStored() {
            // A fixed ceiling reported regardless of what data().energy holds.
            return PackData.ENERGY_CAPACITY;
        }

        @Override
        public boolean canExtract() {
            return !pack.m_41619_() && data().has(AdventurersPack.BATTERY.get());
        }

        @Override
        public boolean canReceive() {
            // Same condition as canExtract; receiveEnergy and extractEnergy themselves do not
            // consult either flag.
            return canExtract();
        }
    }

    // Slots 0-251 are pack storage, 252-269 are bulk slots.
    private class DockHandler implements IItemHandler {
        @Override
        public int getSlots() {
            // 252 storage slots followed by 18 bulk slots; slot 252 + i maps to index i of
            // PackData.bulk and counts.
            return 270;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            if (pack.m_41619_() || slot < 0 || slot >= getSlots()) return ItemStack.f_41583_;
            PackData d = data();
            // Storage slots return a copy. Bulk slots return m_255036_ of the bulk item with the
            // count capped at 64, so a total of 1000 reads as 64 and a total of 20 reads as 20.
            return slot < 252
                    ? d.storage(slot).m_41777_()
                    : d.bulk[slot - 252].m_255036_(Math.min(64, d.counts[slot - 252]));
        }

        // This is the displayed/extractable count, not PackData internal totals.
        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Out-of-range slots always fail here, which also makes insertItem hand the stack back
            // untouched.
            return slot >= 0 && slot < getSlots()
                    && (slot < 252 ? PackData.safe(stack) : PackData.bulkable(stack));
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (pack.m_41619_() || !isItemValid(slot, stack)) return stack;
            PackData d = data();
            if (slot < 252) {
                ItemStack remaining = d.insertStorage(slot, stack, simulate);
                // Called on every real insert into storage, even when nothing was accepted.
                if (!simulate) DockEntity.this.m_6596_();
                return remaining;
            }
            // A bulk slot takes only its own item, up to the pack's capacity.
            int bulkSlot = slot - 252;
            if (!d.bulk[bulkSlot].m_41619_() && !ItemStack.m_150942_(d.bulk[bulkSlot], stack)) return stack;
            // Free room is capacity minus the stored count, never negative: if capacity() is 4096
            // with 4090 stored, a 64-stack gives accepted 6.
            int accepted = Math.min(stack.m_41613_(), Math.max(0, d.capacity() - d.counts[bulkSlot]));
            ItemStack moving = stack.m_41777_();
            if (!simulate) {
                // The real insert hands the whole copy to deposit and returns that copy as the
                // remainder, so the result is whatever deposit leaves in it; accepted is used only
                // by the simulation.
                d.deposit(bulkSlot, moving);
                DockEntity.this.m_6596_();
            } else {
                // Simulation leaves PackData alone and returns the copy shrunk by accepted, 64 - 6
                // = 58 in the example above.
                moving.m_41774_(accepted);
            }
            return moving;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (pack.m_41619_() || slot < 0 || slot >= getSlots() || amount <= 0) return ItemStack.f_41583_;
            PackData d = data();
            if (slot < 252) {
                // Protected slots still show their contents through getStackInSlot but yield
                // nothing here.
                if (d.protectedStorage(slot)) return ItemStack.f_41583_;
                ItemStack extracted = d.extractStorage(slot, amount, simulate);
                if (!simulate) DockEntity.this.m_6596_();
                return extracted;
            }
            int bulkSlot = slot - 252;
            if (d.protectedSlot(bulkSlot)) return ItemStack.f_41583_;
            // The simulated result is capped by the request, by 64 and by the stored count: asking
            // 100 from a count of 30 gives 30. The real path passes the request to withdraw.
            ItemStack extracted = simulate
                    ? d.bulk[bulkSlot].m_255036_(Math.min(Math.min(amount, 64), d.counts[bulkSlot]))
                    : d.withdraw(bulkSlot, amount);
            if (!simulate) DockEntity.this.m_6596_();
            return extracted;
        }
    }
}
