// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<Integer> remoteData = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack remoteCarried = ItemStack.f_41583_;
    private int stateId;
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(MenuType<?> type, int id) { this.menuType = type; this.f_38840_ = id; }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    // ---- slots and data slots
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        remoteSlots.add(ItemStack.f_41583_);
        return slot;
    }
    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        remoteData.add(0);
        return slot;
    }
    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public NonNullList<ItemStack> m_38927_() {
        NonNullList<ItemStack> items = NonNullList.m_122779_();
        for (Slot s : f_38839_) items.add(s.m_7993_());
        return items;
    }

    // ---- carried stack and state id
    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack stack) { carried = stack; }
    public int m_182425_() { return stateId; }

    // ---- synchronisation
    public void m_150416_(ContainerSynchronizer s) { synchronizer = s; m_150429_(); }
    public void m_150429_() {
        for (int i = 0; i < f_38839_.size(); i++) remoteSlots.set(i, f_38839_.get(i).m_7993_().m_41777_());
        remoteCarried = carried.m_41777_();
        int[] data = new int[dataSlots.size()];
        for (int i = 0; i < dataSlots.size(); i++) { data[i] = dataSlots.get(i).m_6501_(); remoteData.set(i, data[i]); }
        if (synchronizer != null) synchronizer.m_142589_(this, m_38927_(), carried.m_41777_(), data);
    }
    public void m_150404_(int slot, ItemStack stack) { remoteSlots.set(slot, stack.m_41777_()); }
    public void m_150422_(ItemStack stack) { remoteCarried = stack.m_41777_(); }

    /** Copies changed slots, data slots and the carried stack to the synchroniser. */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).m_7993_();
            // lastSlots is refreshed but nothing is notified; Minecraft's broadcastChanges also
            // tells its slot listeners about each changed slot.
            if (!ItemStack.m_41728_(lastSlots.get(i), now)) lastSlots.set(i, now.m_41777_());
            if (!ItemStack.m_41728_(remoteSlots.get(i), now)) {
                remoteSlots.set(i, now.m_41777_());
                if (synchronizer != null) synchronizer.m_142074_(this, i, now.m_41777_());
            }
        }
        if (!ItemStack.m_41728_(carried, remoteCarried)) {
            remoteCarried = carried.m_41777_();
            if (synchronizer != null) synchronizer.m_142529_(this, carried.m_41777_());
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int v = dataSlots.get(i).m_6501_();
            if (remoteData.get(i) != v) {
                remoteData.set(i, v);
                if (synchronizer != null) synchronizer.m_142145_(this, i, v);
            }
        }
    }

    // ---- client side receivers
    public void m_182406_(int slot, int stateId, ItemStack stack) { m_38853_(slot).m_5852_(stack); this.stateId = stateId; }
    public void m_182410_(int stateId, List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size() && i < f_38839_.size(); i++) m_38853_(i).m_5852_(items.get(i));
        this.carried = carried;
        this.stateId = stateId;
    }
    public void m_7511_(int id, int value) { dataSlots.get(id).m_6422_(value); }

    // ---- hooks
    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);
    public boolean m_6366_(Player player, int id) { return false; }
    public void m_6199_(Container container) { m_38946_(); }

    /** Closing: the carried stack goes back to the player (or is dropped). */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            // Runs on both sides whether or not the player is alive; Minecraft does this only for
            // server players, dropping the stack when the player is dead or disconnected and
            // otherwise placing it back into the inventory.
            if (!player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    // ---- clicks
    public void m_150399_(int slotId, int button, ClickType type, Player player) { m_150430_(slotId, button, type, player); }

    private void m_150430_(int slotId, int button, ClickType type, Player player) {
        Inventory inv = player.m_150109_();
        // QUICK_CRAFT and PICKUP_ALL match no branch, so drag-splitting and double-click
        // collecting do nothing here, while Minecraft handles both.
        if (type == ClickType.PICKUP || type == ClickType.QUICK_MOVE) {
            if (button != 0 && button != 1) return;
            boolean primary = button == 0;
            if (slotId == -999) {
                if (!carried.m_41619_()) {
                    if (primary) { player.m_36176_(carried, true); carried = ItemStack.f_41583_; }
                    else player.m_36176_(carried.m_41620_(1), true);
                }
                return;
            }
            if (slotId < 0 || slotId >= f_38839_.size()) return;
            Slot slot = f_38839_.get(slotId);
            if (type == ClickType.QUICK_MOVE) {
                if (!slot.m_8010_(player)) return;
                ItemStack moved = m_7648_(player, slotId);
                while (!moved.m_41619_() && !slot.m_7993_().m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_())
                    moved = m_7648_(player, slotId);
                return;
            }
            ItemStack here = slot.m_7993_();
            if (here.m_41619_()) {
                if (!carried.m_41619_()) carried = slot.m_150656_(carried, primary ? carried.m_41613_() : 1);
            } else if (slot.m_8010_(player)) {
                if (carried.m_41619_()) {
                    int n = primary ? here.m_41613_() : (here.m_41613_() + 1) / 2;
                    slot.m_150641_(n, Integer.MAX_VALUE, player).ifPresent(s -> { carried = s; slot.m_142406_(player, s); });
                } else if (slot.m_5857_(carried)) {
                    if (ItemStack.m_150942_(here, carried)) carried = slot.m_150656_(carried, primary ? carried.m_41613_() : 1);
                    else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                        ItemStack old = here;
                        slot.m_5852_(carried);
                        carried = old;
                    }
                } else if (ItemStack.m_150942_(here, carried)) {
                    ItemStack held = carried;
                    slot.m_150641_(here.m_41613_(), held.m_41741_() - held.m_41613_(), player)
                        .ifPresent(s -> { held.m_41769_(s.m_41613_()); slot.m_142406_(player, s); });
                }
            }
            slot.m_6654_();
        } else if (type == ClickType.SWAP) {
            if (slotId < 0 || slotId >= f_38839_.size() || button < 0 || button >= inv.m_6643_()) return;
            Slot slot = f_38839_.get(slotId);
            ItemStack hot = inv.m_8020_(button), here = slot.m_7993_();
            if (hot.m_41619_() && here.m_41619_()) return;
            if (hot.m_41619_()) {
                if (slot.m_8010_(player)) {
                    inv.m_6836_(button, here);
                    slot.m_5852_(ItemStack.f_41583_);
                    slot.m_142406_(player, here);
                }
            } else if (here.m_41619_()) {
                if (slot.m_5857_(hot)) {
                    int max = slot.m_5866_(hot);
                    if (hot.m_41613_() > max) slot.m_5852_(hot.m_41620_(max));
                    else { inv.m_6836_(button, ItemStack.f_41583_); slot.m_5852_(hot); }
                }
            } else if (slot.m_8010_(player) && slot.m_5857_(hot)) {
                int max = slot.m_5866_(hot);
                if (hot.m_41613_() > max) {
                    slot.m_5852_(hot.m_41620_(max));
                    slot.m_142406_(player, here);
                    if (!inv.m_36054_(here)) player.m_36176_(here, true);
                } else {
                    inv.m_6836_(button, here);
                    slot.m_5852_(hot);
                    slot.m_142406_(player, here);
                }
            }
        } else if (type == ClickType.CLONE) {
            if (slotId < 0 || slotId >= f_38839_.size() || !carried.m_41619_() || !player.m_150110_().f_35937_) return;
            Slot slot = f_38839_.get(slotId);
            if (slot.m_6657_()) carried = slot.m_7993_().m_255036_(slot.m_7993_().m_41741_());
        } else if (type == ClickType.THROW) {
            if (slotId < 0 || slotId >= f_38839_.size() || !carried.m_41619_()) return;
            Slot slot = f_38839_.get(slotId);
            ItemStack s = slot.m_150647_(button == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, player);
            if (!s.m_41619_()) player.m_36176_(s, true);
        }
    }

    /** Moves the stack into slots [start, end) (backwards when reverse): first onto equal stacks, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (here.m_41619_() || !ItemStack.m_150942_(stack, here)) continue;
                int max = slot.m_5866_(here);
                int total = here.m_41613_() + stack.m_41613_();
                if (total <= max) {
                    stack.m_41764_(0);
                    here.m_41764_(total);
                    slot.m_6654_();
                    moved = true;
                } else if (here.m_41613_() < max) {
                    stack.m_41774_(max - here.m_41613_());
                    here.m_41764_(max);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
                int max = slot.m_5866_(stack);
                slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                slot.m_6654_();
                moved = true;
                break;
            }
        }
        return moved;
    }
}
