/*
 * Exposes 18 slots whose contents live in the owner stack's NBT under "Pouch", not in this object.
 * Every read or write builds a fresh ItemStackHandler through load(), applies the change, and
 * writes it back with save(), which then calls data.save(). Nothing is cached, so instances over
 * the same PackData and kind see each other's changes. Insertion must pass both PouchItem.accepts
 * for this kind and a three-mode filter stored beside the contents.
 */
package com.evleno.adventurerspack;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;

public final class PouchInventory implements IItemHandlerModifiable {
    private final PackData data;
    private final int kind;

    public PouchInventory(PackData data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    /**
     * Uses the stack in data.pouches at index kind. Only for kind 2, and only when that slot fails
     * m_41619_, it falls back to the first FEEDING stack in PackData.GEAR_SLOTS order. Every
     * method calls this again, so each one tracks whatever stack is there at that moment.
     */
    public ItemStack owner() {
        ItemStack installed = data.pouches.getStackInSlot(kind);
        if ((kind == 2) && installed.m_41619_()) {
            for (int slot : PackData.GEAR_SLOTS) {
                if (data.items.getStackInSlot(slot).m_150930_(AdventurersPack.FEEDING.get())) return data.items.getStackInSlot(slot);
            }
        }
        return installed;
    }

    private ItemStackHandler load() {
        ItemStackHandler handler = new ItemStackHandler(18);
        ItemStack owner = owner();
        // A missing tag or "Pouch" key yields 18 slots of ItemStack.f_41583_, so reads work before
        // the first write.
        if (owner.m_41782_() && owner.m_41783_().m_128441_("Pouch")) handler.deserializeNBT(owner.m_41783_().m_128469_("Pouch"));
        return handler;
    }

    private void save(ItemStackHandler handler) {
        // With no owner the edited handler is dropped; otherwise "Pouch" is overwritten whole,
        // even if nothing changed.
        if (owner().m_41619_()) return;
        owner().m_41784_().m_128365_("Pouch", handler.serializeNBT());
        data.save();
    }

    @Override public int getSlots() { return 18; }
    @Override public ItemStack getStackInSlot(int slot) { return owner().m_41619_() ? ItemStack.f_41583_ : load().getStackInSlot(slot); }

    @Override public boolean isItemValid(int slot, ItemStack stack) {
        return !owner().m_41619_() && PouchItem.accepts(kind, stack) && passesFilter(stack);
    }

    public int filterMode() {
        // The stored value goes through floorMod 3, so any int maps to 0 (accept all), 1 (only
        // listed) or 2 (all but listed); for example -1 becomes 2 and 4 becomes 1.
        return owner().m_41782_() ? Math.floorMod(owner().m_41783_().m_128451_("PouchFilterMode"), 3) : 0;
    }

    private ItemStackHandler filters() {
        ItemStackHandler handler = new ItemStackHandler(9);
        if (owner().m_41782_() && owner().m_41783_().m_128441_("PouchFilters")) {
            handler.deserializeNBT(owner().m_41783_().m_128469_("PouchFilters"));
        }
        return handler;
    }

    public ItemStack filterItem(int slot) {
        ItemStackHandler handler = filters();
        return slot < handler.getSlots() ? handler.getStackInSlot(slot) : ItemStack.f_41583_;
    }

    public boolean passesFilter(ItemStack stack) {
        int mode = filterMode();
        if (mode == 0) return true;
        boolean listed = false;
        for (int slot = 0; slot < 9; slot++) {
            // Only the candidate's m_41720_ is compared, so matching is by item alone.
            if (!filterItem(slot).m_41619_() && filterItem(slot).m_150930_(stack.m_41720_())) {
                listed = true;
                break;
            }
        }
        return mode == 1 ? listed : !listed;
    }

    public void cycleFilter() {
        if (owner().m_41619_()) return;
        owner().m_41784_().m_128405_("PouchFilterMode", (filterMode() + 1) % 3);
        data.save();
    }

    public void setFilter(int slot, ItemStack sample) {
        if (owner().m_41619_() || slot < 0 || slot >= 9) return;
        ItemStackHandler handler = new ItemStackHandler(9);
        // All nine current samples are copied first so rewriting "PouchFilters" keeps the other
        // slots. The chosen slot gets a new single stack of the sample's item, without the
        // sample's count or tag.
        for (int i = 0; i < 9; i++) handler.setStackInSlot(i, filterItem(i).m_41777_());
        handler.setStackInSlot(slot, sample.m_41619_() ? ItemStack.f_41583_ : new ItemStack(sample.m_41720_()));
        owner().m_41784_().m_128365_("PouchFilters", handler.serializeNBT());
        data.save();
    }

    @Override public int getSlotLimit(int slot) { return 64; }

    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Invalid stacks come back untouched, and a simulated insert is never saved, so it only
        // reports the remainder.
        if (!isItemValid(slot, stack)) return stack;
        ItemStackHandler handler = load();
        ItemStack rest = handler.insertItem(slot, stack, simulate);
        if (!simulate) save(handler);
        return rest;
    }

    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (owner().m_41619_()) return ItemStack.f_41583_;
        ItemStackHandler handler = load();
        ItemStack out = handler.extractItem(slot, amount, simulate);
        if (!simulate) save(handler);
        return out;
    }

    @Override public void setStackInSlot(int slot, ItemStack stack) {
        if (owner().m_41619_()) return;
        ItemStackHandler handler = load();
        handler.setStackInSlot(slot, stack);
        save(handler);
    }
}
