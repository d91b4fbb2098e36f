/*
 * Lends callers a copy of the first quiver stack a predicate accepts. On the server it also
 * records, per player UUID, the owner, the slot and the count at that moment. flush later charges
 * the quiver for what was removed from the copy, so the order is borrow, consume from the returned
 * stack, then flush.
 */
package com.evleno.adventurerspack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Lends copies of quiver stacks and later removes what was used from the quiver. */
public final class QuiverAccess {
    private record Access(ItemStack owner, int slot,
            ItemStack stack, int count) {
    }

    private static final Map<UUID, List<Access>> PENDING = new HashMap<>();

    private QuiverAccess() {
    }

    public static ItemStack borrow(Player player, PackData data,
            Predicate<ItemStack> supported) {
        for (int slot = 0; slot < 9; slot++) {
            ItemStack inside = data.quiver.getStackInSlot(slot);
            if (inside.m_41619_() || !supported.test(inside)) continue;
            ItemStack shown = inside.m_41777_();
            // Loans made while f_46443_ is true are returned but never recorded, so flush never
            // charges for them.
            if (!player.m_9236_().f_46443_) {
                PENDING.computeIfAbsent(player.m_20148_(), ignored -> new ArrayList<>())
                        .add(new Access(data.owner, slot, shown, shown.m_41613_()));
            }
            return shown;
        }
        return ItemStack.f_41583_;
    }

    public static void flush(Player player) {
        List<Access> accesses = PENDING.remove(player.m_20148_());
        if (accesses == null) return;
        for (Access access : accesses) {
            // A copy lent at 16 and left at 15 gives used 1, so one item leaves that slot;
            // unchanged or grown copies are skipped.
            int used = access.count - access.stack.m_41613_();
            if (used <= 0) continue;
            // An open PackMenu on the identical owner stack is updated directly so its in-memory
            // quiver stays in step; otherwise a new PackData is built over the owner.
            PackData data = player.f_36096_ instanceof PackMenu menu && menu.data.owner == access.owner
                    ? menu.data
                    : new PackData(access.owner);
            data.quiver.extractItem(access.slot, used, false);
            data.save();
        }
    }
}
