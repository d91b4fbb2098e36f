// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 41 slots: 0-35 main (0-8 hotbar), 36-39 armour (feet to head), 40 offhand. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<List<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public ItemStack m_182403_(boolean all) {
        ItemStack stack = m_36056_();
        return stack.m_41619_() ? ItemStack.f_41583_ : m_7407_(f_35977_, all ? stack.m_41613_() : 1);
    }

    /** Adds as much of the stack as fits (selected slot, offhand, then main slots), shrinking it. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41773_() > 0) {
            int free = freeSlot();
            if (free < 0) return creativeTakesAll(stack);
            f_35974_.set(free, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        int before;
        do {
            before = stack.m_41613_();
            stack.m_41764_(addResource(stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        return creativeTakesAll(stack) || stack.m_41613_() < before;
    }

    private boolean creativeTakesAll(ItemStack stack) {
        if (f_35978_ == null || !f_35978_.m_150110_().f_35937_) return false;
        stack.m_41764_(0);
        return true;
    }

    private int addResource(ItemStack stack) {
        int slot = slotWithRoom(stack);
        if (slot < 0) slot = freeSlot();
        if (slot < 0) return stack.m_41613_();
        ItemStack there = m_8020_(slot);
        if (there.m_41619_()) {
            there = stack.m_41777_();
            there.m_41764_(0);
            m_6836_(slot, there);
        }
        int room = Math.min(there.m_41741_(), 64) - there.m_41613_();
        int moved = Math.min(stack.m_41613_(), room);
        if (moved <= 0) return stack.m_41613_();
        // Minecraft also sets a pop time of 5 on the stack that receives items; nothing here marks
        // it.
        there.m_41769_(moved);
        return stack.m_41613_() - moved;
    }

    private boolean hasRoom(ItemStack there, ItemStack stack) {
        return !there.m_41619_() && ItemStack.m_150942_(there, stack) && there.m_41753_()
                && there.m_41613_() < Math.min(there.m_41741_(), 64);
    }

    private int slotWithRoom(ItemStack stack) {
        if (hasRoom(m_8020_(f_35977_), stack)) return f_35977_;
        if (hasRoom(m_8020_(40), stack)) return 40;
        for (int i = 0; i < f_35974_.size(); i++) if (hasRoom(f_35974_.get(i), stack)) return i;
        return -1;
    }

    private int freeSlot() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    /** Removes this exact stack object from whichever slot holds it. */
    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++)
                if (list.get(i) == stack) { list.set(i, ItemStack.f_41583_); return; }
    }

    // Container
    public int m_6643_() { return 41; }
    public boolean m_7983_() {
        for (List<ItemStack> list : compartments) for (ItemStack s : list) if (!s.m_41619_()) return false;
        return true;
    }
    private List<ItemStack> listFor(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }
    private int indexFor(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }
    public ItemStack m_8020_(int slot) {
        return slot < 0 || slot >= 41 ? ItemStack.f_41583_ : listFor(slot).get(indexFor(slot));
    }
    public ItemStack m_7407_(int slot, int count) {
        ItemStack there = m_8020_(slot);
        if (there.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = there.m_41620_(count);
        if (there.m_41619_()) listFor(slot).set(indexFor(slot), ItemStack.f_41583_);
        return taken;
    }
    public ItemStack m_8016_(int slot) {
        ItemStack there = m_8020_(slot);
        if (slot >= 0 && slot < 41) listFor(slot).set(indexFor(slot), ItemStack.f_41583_);
        return there;
    }
    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < 41) listFor(slot).set(indexFor(slot), stack);
    }
    /**
     * Empty here; Minecraft's inventory increments a change counter on every call.
     */
    public void m_6596_() { }
    /**
     * The player argument is ignored; Minecraft also refuses when that player is more than 8
     * blocks from the owner.
     */
    public boolean m_6542_(Player player) { return f_35978_.m_6084_(); }
    public void m_6211_() {
        for (List<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.f_41583_);
    }

    // saving: slot bytes 0-35 main, 100-103 armour, 150 offhand
    public ListTag m_36026_(ListTag out) {
        for (int i = 0; i < 41; i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128344_("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : 150));
            s.m_41739_(t);
            out.add(t);
        }
        return out;
    }
    public void m_36035_(ListTag in) {
        m_6211_();
        for (int i = 0; i < in.size(); i++) {
            CompoundTag t = in.m_128728_(i);
            int b = t.m_128445_("Slot") & 255;
            ItemStack s = ItemStack.m_41712_(t);
            if (s.m_41619_()) continue;
            if (b < 36) m_6836_(b, s);
            else if (b >= 100 && b < 104) m_6836_(36 + b - 100, s);
            else if (b == 150) m_6836_(40, s);
        }
    }
}
