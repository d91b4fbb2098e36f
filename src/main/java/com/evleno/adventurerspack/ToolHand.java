/*
 * Lends tools from a pack's rack slots 108–113 to a player and takes them back, recording each
 * loan as a session compound in the player's persistent data. equip empties the rack slot, stamps
 * the tool with a lease UUID and hands it to ToolEquipment. tick ends the loan through restore
 * when the hotbar selection changes, the leased tool leaves the main hand, a menu opens, or an
 * automatic loan goes more than 10 ticks without touch; restore then finds the tool and reinserts
 * it into its home rack slot. Items with a Requiem form are also located across hands, rack,
 * inventory and pack storage and reshaped to a chosen form, which bestTool and bestTill use to
 * pick mining or tilling tools. sync stores a tool snapshot in the session and sends the loan
 * state to the client through Network.
 */
package com.evleno.adventurerspack;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolActions;

public final class ToolHand {
    private ToolHand() {
    }

    /**
     * SESSION names the session compound, and active tests only whether that key exists. MARKER
     * carries the lease id inside the lent tool's tag. PACK_ID is stored on the pack's owner stack
     * so restore can find the same pack again.
     */
    private static final String SESSION = "AdventurersPackToolHand";
    private static final String MARKER = "AdventurersPackLease";
    private static final String PACK_ID = "AdventurersPackId";

    public static boolean canSwap(ItemStack held) {
        return true;
    }

    public static boolean canSwap(Player player) {
        return true;
    }

    /**
     * True only while a session exists with its Manual flag set, which equip does when
     * requireHeldTool is false; manual sessions skip the 10-tick idle timeout in tick.
     */
    public static boolean manual(Player player) {
        return active(player) && session(player).m_128471_("Manual");
    }

    /**
     * Searches the main hand, the offhand, rack slots 108–113, the whole player inventory, then
     * pack storage 0–251, returning the first stack that passes the same three checks, so a held
     * item always beats one in the pack. Either argument may be null, which skips its part of the
     * search; f_41583_ is returned when nothing matches.
     */
    public static ItemStack findEndgameItem(Player player, PackData pack) {
        if (player != null) {
            ItemStack main = player.m_21205_();
            if (main.m_41613_() == 1 && usable(main) && Requiem.form(main) >= 0) {
                return main;
            }
            ItemStack off = player.m_21206_();
            if (off.m_41613_() == 1 && usable(off) && Requiem.form(off) >= 0) {
                return off;
            }
        }
        if (pack != null) {
            for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
                ItemStack s = pack.items.getStackInSlot(i);
                if (s.m_41613_() == 1 && usable(s) && Requiem.form(s) >= 0) {
                    return s;
                }
            }
        }
        if (player != null) {
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack s = player.m_150109_().m_8020_(i);
                if (s.m_41613_() == 1 && usable(s) && Requiem.form(s) >= 0) {
                    return s;
                }
            }
        }
        if (pack != null) {
            for (int i = 0; i < 252; i++) {
                ItemStack s = pack.storage(i);
                if (s.m_41613_() == 1 && usable(s) && Requiem.form(s) >= 0) {
                    return s;
                }
            }
        }
        return ItemStack.f_41583_;
    }

    public static boolean hasEndgame(Player player, PackData pack) {
        return !findEndgameItem(player, pack).m_41619_();
    }

    /**
     * Unlike findEndgameItem, this looks only in pack.items (rack 108–113 first, then 0–107) and
     * ignores hands and storage; it returns -1 with a null pack or no match.
     */
    public static int findEndgameSlot(PackData pack, Player player) {
        if (pack != null) {
            for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
                ItemStack s = pack.items.getStackInSlot(i);
                if (s.m_41613_() == 1 && usable(s) && Requiem.form(s) >= 0) {
                    return i;
                }
            }
            for (int i = 0; i < PackData.STORAGE; i++) {
                ItemStack s = pack.items.getStackInSlot(i);
                if (s.m_41613_() == 1 && usable(s) && Requiem.form(s) >= 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * index is a position in Requiem.WHEEL_ORDER, not a form id; for example index 1 reads
     * WHEEL_ORDER[1] as the form id.
     */
    public static ItemStack getEndgameForm(Player player, PackData pack, int index) {
        if (index < 0 || index >= Requiem.WHEEL_ORDER.length) {
            return ItemStack.f_41583_;
        }
        int formId = Requiem.WHEEL_ORDER[index];
        ItemStack base = findEndgameItem(player, pack);
        if (base.m_41619_()) {
            return ItemStack.f_41583_;
        }
        // When transformed gives nothing, a plain stack of the form's item is built instead, and
        // the base's tag is carried over through m_6426_.
        ItemStack t = Requiem.transformed(base.m_255036_(1), formId);
        if (!t.m_41619_()) {
            return t;
        }
        ItemStack out = new ItemStack(Requiem.item(formId));
        if (base.m_41782_()) {
            out.m_41751_(base.m_41783_().m_6426_());
        }
        return out;
    }

    /**
     * With a Requiem item available, slotIndex addresses the wheel and returns a preview of that
     * form. Otherwise it reads rack slot 108+slotIndex; if that slot is empty because its tool is
     * on loan, the main hand is returned. For example, slotIndex 2 with slot 110 empty and session
     * Home 110 yields the main-hand stack.
     */
    public static ItemStack getToolSlot(Player player, PackData pack, int slotIndex) {
        if (hasEndgame(player, pack) && slotIndex >= 0 && slotIndex < Requiem.WHEEL_ORDER.length) {
            return getEndgameForm(player, pack, slotIndex);
        }
        if (pack != null && slotIndex >= 0 && slotIndex < 6) {
            ItemStack s = pack.items.getStackInSlot(PackData.TOOLS + slotIndex);
            if (!s.m_41619_()) {
                return s;
            }
        }
        if (player != null && active(player) && source(player) == PackData.TOOLS + slotIndex) {
            return player.m_21205_();
        }
        return ItemStack.f_41583_;
    }

    /**
     * Runs only on the server. It does nothing while the player is dead, while m_5833_ or m_6117_
     * holds, or while a menu other than f_36095_ is open.
     */
    public static void draw(Player player, PackData pack, int slot) {
        if (player.m_9236_().f_46443_ || !player.m_6084_() || player.m_5833_() || player.f_36096_ != player.f_36095_
                || player.m_6117_()) {
            return;
        }
        if (slot >= 0 && slot < Requiem.WHEEL_ORDER.length) {
            if (hasEndgame(player, pack)) {
                // Returns while any form's item is on cooldown; formCooldown sets that cooldown on
                // all forms at once after a switch.
                for (int c = 0; c < Requiem.NAMES.length; c++) {
                    if (player.m_36335_().m_41519_(Requiem.item(c))) {
                        return;
                    }
                }
                // A lent non-Requiem tool is returned first. pack is then reloaded from the owner
                // stack captured beforehand, because restore writes into its own freshly loaded
                // PackData.
                if (active(player) && Requiem.form(player.m_21205_()) < 0) {
                    ItemStack keyStack = pack == null ? ItemStack.f_41583_ : pack.owner;
                    restore(player);
                    if (!keyStack.m_41619_()) {
                        pack = PackItem.data(player, keyStack);
                    }
                }
            }
            // Without a Requiem item, slot falls back to a plain rack index 0–5 and lends that
            // rack slot's tool if it is usable.
            if (!hasEndgame(player, pack) || slot < 0 || slot >= Requiem.WHEEL_ORDER.length) {
                if (slot < 0 || slot >= 6 || pack == null) {
                    return;
                }
                ItemStack s = pack.items.getStackInSlot(PackData.TOOLS + slot);
                if (usable(s)) {
                    equip(player, pack, PackData.TOOLS + slot, false);
                }
                return;
            }
            int targetForm = Requiem.WHEEL_ORDER[slot];
            ItemStack held = player.m_21205_();
            // A Requiem item already in the main hand is reshaped where it is, using the selected
            // hotbar index.
            if (Requiem.form(held) >= 0) {
                Requiem.transform(player, player.m_150109_().f_35977_, Requiem.form(held), targetForm);
                return;
            }
            if (pack != null) {
                // endgameRack is the first rack slot holding a Requiem item, and freeRack is the
                // first empty rack slot.
                int endgameRack = -1;
                for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
                    if (pack.items.getStackInSlot(i).m_41613_() == 1 && Requiem.form(pack.items.getStackInSlot(i)) >= 0) {
                        endgameRack = i;
                        break;
                    }
                }
                int freeRack = -1;
                for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
                    if (pack.items.getStackInSlot(i).m_41619_()) {
                        freeRack = i;
                        break;
                    }
                }
                // Pull an endgame item out of storage into a free rack slot
                if (endgameRack < 0 && freeRack >= 0) {
                    // Storage is searched only when no rack slot holds one, and one item is
                    // extracted from the first matching storage slot.
                    for (int i = 0; i < 252; i++) {
                        if (pack.storage(i).m_41613_() == 1 && Requiem.form(pack.storage(i)) >= 0) {
                            pack.items.setStackInSlot(freeRack, pack.extractStorage(i, 1, false));
                            endgameRack = freeRack;
                            break;
                        }
                    }
                }
                // The rack item is replaced by its new form and saved before equip, so the form
                // that gets lent is the new one. The cooldown applies only when equip succeeds,
                // but the sound always plays; its pitch rises with the form id, so form 0 gives
                // 0.85 and form 3 gives 1.09.
                if (endgameRack >= PackData.TOOLS && endgameRack < PackData.MODULES) {
                    ItemStack master = pack.items.getStackInSlot(endgameRack);
                    pack.items.setStackInSlot(endgameRack, Requiem.transformed(master.m_255036_(1), targetForm));
                    pack.save();
                    if (equip(player, pack, endgameRack, false)) {
                        formCooldown(player);
                    }
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS,
                            0.7f, 0.85f + targetForm * 0.08f);
                    return;
                }
            }
            // This fallback swaps an inventory Requiem item straight into the main hand and puts
            // the previous main-hand stack in its slot, creating no lease session. The main-hand
            // slot cannot match, because the held stack already failed the form check above.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack master = player.m_150109_().m_8020_(i);
                if (master.m_41613_() == 1 && Requiem.form(master) >= 0) {
                    ItemStack nw = Requiem.transformed(master.m_255036_(1), targetForm);
                    ItemStack prev = player.m_21205_();
                    player.m_150109_().m_6836_(i, prev);
                    player.m_21008_(InteractionHand.MAIN_HAND, nw);
                    formCooldown(player);
                    player.m_150109_().m_6596_();
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS,
                            0.7f, 0.85f + targetForm * 0.08f);
                    return;
                }
            }
        }
    }

    /**
     * Puts an 8-tick cooldown on every form's item, then calls m_38946_ on f_36095_.
     */
    private static void formCooldown(Player player) {
        for (int i = 0; i < Requiem.NAMES.length; i++) {
            player.m_36335_().m_41524_(Requiem.item(i), 8);
        }
        player.f_36095_.m_38946_();
    }

    public static boolean active(Player player) {
        return player.getPersistentData().m_128441_(SESSION);
    }

    private static CompoundTag session(Player player) {
        return player.getPersistentData().m_128469_(SESSION);
    }

    /**
     * Gives the Home rack slot (108–113) of the current loan, or -1 when there is none.
     */
    public static int source(Player player) {
        return active(player) ? session(player).m_128451_("Home") : -1;
    }

    /**
     * With a session, this rebuilds the stack saved at equip time; without one, it returns the
     * current main hand.
     */
    public static ItemStack original(Player player) {
        return active(player) ? ItemStack.m_41712_(session(player).m_128469_("Original"))
                : player.m_21205_();
    }

    /**
     * For stacks where m_41763_ holds, m_41773_ must be at least two below m_41776_; for example,
     * with m_41776_ at 250, a value of 248 passes and 249 fails.
     */
    public static boolean usable(ItemStack stack) {
        return !stack.m_41619_() && (!stack.m_41763_() || stack.m_41773_() < stack.m_41776_() - 1);
    }

    /**
     * Rejects out-of-range ids before Requiem.item is called, then tests the form item's class.
     */
    public static boolean weaponForm(int form) {
        if (form < 0 || form >= Requiem.NAMES.length) {
            return false;
        }
        Item item = Requiem.item(form);
        return item instanceof SwordItem || item instanceof BowItem || item instanceof AxeItem
                || item instanceof TridentItem;
    }

    /**
     * Scores each weapon form with PackEvents.weaponScore and keeps only strict improvements above
     * 0, so ties go to the lower form id and all-zero scores give -1. When sample is itself a
     * Requiem item, candidates come from transforming it, so its tag affects the score.
     */
    public static int bestWeaponForm(ItemStack sample) {
        int best = -1;
        int bestScore = 0;
        ItemStack base = sample.m_41613_() == 1 && Requiem.form(sample) >= 0
                ? sample.m_255036_(1)
                : ItemStack.f_41583_;
        for (int f = 0; f < Requiem.NAMES.length; f++) {
            if (weaponForm(f)) {
                ItemStack candidate = base.m_41619_() ? new ItemStack(Requiem.item(f)) : Requiem.transformed(base, f);
                int s = PackEvents.weaponScore(candidate);
                if (s > bestScore) {
                    bestScore = s;
                    best = f;
                }
            }
        }
        return best;
    }

    /**
     * Returns the rack slot holding the transformed item, -1 if it is in the main hand, or -2 on failure.
     */
    public static int applyEndgameForm(Player player, PackData pack, int targetForm) {
        // Tries, in order: reshaping the main hand in place, reshaping the first Requiem item in
        // the rack, moving one from storage into the first free rack slot, then moving one from
        // the inventory into that slot. The storage and inventory paths need a non-null player and
        // a free rack slot.
        if (!canSwap(player) || targetForm < 0 || targetForm >= Requiem.NAMES.length) {
            return -2;
        }

        if (player != null) {
            ItemStack held = player.m_21205_();
            if (held.m_41613_() == 1 && Requiem.form(held) >= 0) {
                // A held item already in the target form is left untouched, and -1 is returned.
                if (Requiem.form(held) == targetForm) {
                    return -1;
                }
                ItemStack nw = Requiem.transformed(held, targetForm);
                if (nw.m_41619_()) {
                    return -2;
                }
                player.m_21008_(InteractionHand.MAIN_HAND, nw);
                player.m_150109_().m_6596_();
                if (player.f_36096_ != null) {
                    player.f_36095_.m_38946_();
                }
                return -1;
            }
        }

        if (pack == null) {
            return -2;
        }

        for (int s = PackData.TOOLS; s < PackData.MODULES; s++) {
            ItemStack stack = pack.items.getStackInSlot(s);
            if (stack.m_41613_() == 1 && Requiem.form(stack) >= 0) {
                // A rack item already in the target form is left unchanged and unsaved, but its
                // slot is still returned.
                if (Requiem.form(stack) != targetForm) {
                    ItemStack nw = Requiem.transformed(stack, targetForm);
                    if (nw.m_41619_()) {
                        return -2;
                    }
                    pack.items.setStackInSlot(s, nw);
                    pack.save();
                }
                return s;
            }
        }

        if (player == null) {
            return -2;
        }

        int rackSlot = -1;
        for (int s = PackData.TOOLS; s < PackData.MODULES; s++) {
            if (pack.items.getStackInSlot(s).m_41619_()) {
                rackSlot = s;
                break;
            }
        }
        if (rackSlot < 0) {
            return -2;
        }

        // The transformed stack is computed before extraction, so an empty result leaves storage
        // unchanged.
        for (int i = 0; i < 252; i++) {
            ItemStack stored = pack.storage(i);
            if (stored.m_41613_() == 1 && Requiem.form(stored) >= 0) {
                ItemStack nw = Requiem.transformed(stored.m_255036_(1), targetForm);
                if (nw.m_41619_()) {
                    return -2;
                }
                pack.extractStorage(i, 1, false);
                pack.items.setStackInSlot(rackSlot, nw);
                pack.save();
                return rackSlot;
            }
        }

        // The selected hotbar slot is skipped because the first branch already checked its stack
        // and rejected it.
        int keep = player.m_150109_().f_35977_;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (i == keep) {
                continue;
            }
            ItemStack master = player.m_150109_().m_8020_(i);
            if (master.m_41613_() == 1 && Requiem.form(master) >= 0) {
                ItemStack nw = Requiem.transformed(master, targetForm);
                if (nw.m_41619_()) {
                    return -2;
                }
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                pack.items.setStackInSlot(rackSlot, nw);
                pack.save();
                return rackSlot;
            }
        }

        return -2;
    }

    /**
     * With a null player, findEndgameItem skips hands and inventory, and applyEndgameForm can only
     * work in the rack or in storage.
     */
    public static int bestTool(PackData pack, ItemStack held, BlockState state) {
        return bestTool(null, pack, held, state);
    }

    /**
     * Returns -1 when the held stack already suits the block. Rack tools compete on m_41691_ speed
     * through better, then every Requiem form competes against the winning rack tool. A winning
     * form is applied at once through applyEndgameForm, which changes items even though this only
     * picks a tool; if that returns -2, the best plain rack slot is returned instead.
     */
    public static int bestTool(Player player, PackData pack, ItemStack held, BlockState state) {
        if (!canSwap(held) || correctFor(held, state)) {
            return -1;
        }
        int best = -1;
        float speed = -1f;
        ItemStack current = ItemStack.f_41583_;
        if (pack != null) {
            for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
                ItemStack s = pack.items.getStackInSlot(i);
                if (correctFor(s, state)) {
                    float v = s.m_41691_(state);
                    if (better(s, v, current, speed)) {
                        best = i;
                        speed = v;
                        current = s;
                    }
                }
            }
        }
        ItemStack endgame = findEndgameItem(player, pack);
        if (!endgame.m_41619_()) {
            int bestForm = -1;
            for (int f = 0; f < Requiem.NAMES.length; f++) {
                ItemStack candidate = Requiem.transformed(endgame.m_255036_(1), f);
                if (correctFor(candidate, state)) {
                    float v = candidate.m_41691_(state);
                    if (better(candidate, v, current, speed)) {
                        speed = v;
                        bestForm = f;
                        current = candidate;
                    }
                }
            }
            if (bestForm >= 0) {
                int s = applyEndgameForm(player, pack, bestForm);
                if (s >= PackData.TOOLS || s == -1) {
                    return s;
                }
            }
        }
        return best;
    }

    /**
     * Follows the same pattern as bestTool but ranks by tillRank with a strict greater-than, and
     * returns -1 when the main hand can already till the block.
     */
    public static int bestTill(Player player, PackData pack, Level level, BlockPos pos) {
        if (!canSwap(player) || level == null || pos == null) {
            return -1;
        }
        if (canTill(level, pos, player == null ? ItemStack.f_41583_ : player.m_21205_())) {
            return -1;
        }
        int best = -1;
        float bestRank = -1f;
        if (pack != null) {
            for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
                ItemStack stack = pack.items.getStackInSlot(i);
                if (canTill(level, pos, stack)) {
                    float v = tillRank(stack);
                    if (v > bestRank) {
                        bestRank = v;
                        best = i;
                    }
                }
            }
        }
        ItemStack endgame = findEndgameItem(player, pack);
        if (!endgame.m_41619_()) {
            int bestForm = -1;
            for (int f = 0; f < Requiem.NAMES.length; f++) {
                ItemStack candidate = Requiem.transformed(endgame.m_255036_(1), f);
                if (canTill(level, pos, candidate)) {
                    float v = tillRank(candidate);
                    if (v > bestRank) {
                        bestRank = v;
                        bestForm = f;
                    }
                }
            }
            if (bestForm >= 0) {
                int s = applyEndgameForm(player, pack, bestForm);
                if (s >= PackData.TOOLS || s == -1) {
                    return s;
                }
            }
        }
        return best;
    }

    /**
     * Simulates a hoe till on the top face at the block's centre with a null player, using
     * getToolModifiedState with the simulate flag set; a non-null state means the block would
     * change.
     */
    public static boolean canTill(Level level, BlockPos pos, ItemStack stack) {
        if (!usable(stack) || !stack.canPerformAction(ToolActions.HOE_TILL)) {
            return false;
        }
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        UseOnContext ctx = new UseOnContext(level, null, InteractionHand.MAIN_HAND, stack, hit);
        return level.m_8055_(pos).getToolModifiedState(ctx, ToolActions.HOE_TILL, true) != null;
    }

    /**
     * A TieredItem ranks by its tier's m_6624_ value; any other item ranks 1.
     */
    private static float tillRank(ItemStack stack) {
        return stack.m_41720_() instanceof TieredItem tier ? tier.m_43314_().m_6624_() : 1f;
    }

    /**
     * For blocks where m_60834_ holds, the answer comes from m_41735_. Otherwise only DiggerItem,
     * ShearsItem or SwordItem with m_41691_ above 1.5 count, so a tool scoring 1.0 on that block
     * is rejected.
     */
    private static boolean correctFor(ItemStack stack, BlockState state) {
        if (!usable(stack)) {
            return false;
        }
        if (state.m_60834_()) {
            return stack.m_41735_(state);
        }
        Item item = stack.m_41720_();
        if (!(item instanceof DiggerItem) && !(item instanceof ShearsItem) && !(item instanceof SwordItem)) {
            return false;
        }
        return stack.m_41691_(state) > 1.5f;
    }

    /**
     * The first candidate always wins because current starts as f_41583_. Since && binds tighter
     * than ||, an equal speed wins only for shears against a non-shears current.
     */
    private static boolean better(ItemStack candidate, float speed, ItemStack current, float best) {
        return current.m_41619_() || speed > best || speed == best && candidate.m_41720_() instanceof ShearsItem
                && !(current.m_41720_() instanceof ShearsItem);
    }

    /**
     * Automatic loan, which tick ends after 10 idle ticks unless touch keeps refreshing it.
     */
    public static boolean equip(Player player, PackData pack, int home) {
        return equip(player, pack, home, true);
    }

    /**
     * The guard reads as (requireHeldTool && !canSwap) || home outside 108–113. pack must be
     * non-null past the early return, since pack.owner is read.
     */
    public static boolean equip(Player player, PackData pack, int home, boolean requireHeldTool) {
        if (requireHeldTool && !canSwap(player) || home < PackData.TOOLS || home >= PackData.MODULES) {
            return false;
        }
        // Asking again for the slot already on loan only refreshes Last; a manual request also
        // sets Manual and syncs.
        if (active(player) && source(player) == home) {
            if (!requireHeldTool) {
                session(player).m_128379_("Manual", true);
            }
            touch(player);
            if (!requireHeldTool) {
                sync(player);
            }
            return true;
        }
        ItemStack owner = pack.owner;
        // Any other loan is returned first, and pack is reloaded from its owner stack because
        // restore writes into a separately loaded PackData.
        restore(player);
        pack = PackItem.data(player, owner);
        ItemStack tool = pack.items.getStackInSlot(home);
        if (!usable(tool)) {
            return false;
        }
        // The pack's owner stack gets a random PACK_ID once; restore matches it against the
        // player's PackItem stacks to find where the tool goes back.
        CompoundTag tag = owner.m_41784_();
        if (!tag.m_128403_(PACK_ID)) {
            tag.m_128362_(PACK_ID, UUID.randomUUID());
        }
        // Session fields: Id is the lease, Pack the pack id, Home the rack slot, HandSlot the
        // selected hotbar index, Last the current tick, plus Original and Tool snapshots. Virtual
        // is always set here, so restore takes the tool from ToolEquipment and never re-places
        // Original for these sessions.
        UUID lease = UUID.randomUUID();
        CompoundTag session = new CompoundTag();
        session.m_128362_("Id", lease);
        session.m_128362_("Pack", tag.m_128342_(PACK_ID));
        session.m_128405_("Home", home);
        session.m_128405_("HandSlot", player.m_150109_().f_35977_);
        session.m_128405_("Last", player.f_19797_);
        session.m_128365_("Original", player.m_21205_().m_41739_(new CompoundTag()));
        session.m_128365_("Tool", tool.m_41739_(new CompoundTag()));
        if (!requireHeldTool) {
            session.m_128379_("Manual", true);
        }
        session.m_128379_("Virtual", true);
        player.getPersistentData().m_128365_(SESSION, session);
        // The rack slot is emptied before the tool is tagged and handed to ToolEquipment, so when
        // save runs the tool is held in one place only.
        pack.items.setStackInSlot(home, ItemStack.f_41583_);
        tool.m_41784_().m_128362_(MARKER, lease);
        ToolEquipment.set(player, tool);
        pack.save();
        sync(player);
        return true;
    }

    /**
     * Resets Last, which restarts the 10-tick idle window that tick checks.
     */
    public static void touch(Player player) {
        if (active(player)) {
            session(player).m_128405_("Last", player.f_19797_);
        }
    }

    /**
     * Matches only the current session's Id, so a tool stamped by an earlier session is not
     * recognised.
     */
    public static boolean isLeased(Player player, ItemStack stack) {
        return active(player) && stack.m_41782_() && stack.m_41783_().m_128403_(MARKER)
                && stack.m_41783_().m_128342_(MARKER).equals(session(player).m_128342_("Id"));
    }

    /**
     * Removes the lease marker, and drops the tag entirely if nothing else is left in it.
     */
    private static void clean(ItemStack tool) {
        if (tool.m_41782_()) {
            tool.m_41783_().m_128473_(MARKER);
            if (tool.m_41783_().m_128456_()) {
                tool.m_41751_(null);
            }
        }
    }

    public static void restore(Player player) {
        restore(player, ItemStack.f_41583_);
    }

    /**
     * The tool is looked up in order: ToolEquipment for Virtual sessions, any inventory stack
     * carrying this lease, the tossed stack, then the Tool snapshot unless the tool was used up.
     * isLeased needs the session present, so SESSION is removed only after these lookups.
     */
    public static void restore(Player player, ItemStack tossed) {
        if (!active(player)) {
            return;
        }
        CompoundTag session = session(player).m_6426_();
        int hand = session.m_128451_("HandSlot");
        ItemStack original = ItemStack.m_41712_(session.m_128469_("Original"));
        ItemStack tool = ItemStack.f_41583_;
        if (session.m_128471_("Virtual")) {
            tool = ToolEquipment.stack(player);
            ToolEquipment.set(player, ItemStack.f_41583_);
        }
        for (int i = 0; tool.m_41619_() && i < player.m_150109_().m_6643_(); i++) {
            if (isLeased(player, player.m_150109_().m_8020_(i))) {
                tool = player.m_150109_().m_8020_(i);
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                break;
            }
        }
        if (tool.m_41619_() && isLeased(player, tossed)) {
            tool = tossed;
        }
        // A Virtual tool that broke or was used up leaves its emptied stack rather than f_41583_,
        // and is not rebuilt from the snapshot.
        if (tool == ItemStack.f_41583_ && session.m_128441_("Tool")) {
            tool = ItemStack.m_41712_(session.m_128469_("Tool"));
        }
        clean(tool);
        PackData pack = null;
        // Checks PackItem.stack indices 0 to 42 inclusive for a pack whose PACK_ID equals the
        // session's Pack.
        for (int i = 0; i <= PackItem.CURIOS; i++) {
            ItemStack s = PackItem.stack(player, i);
            if (s.m_41720_() instanceof PackItem && s.m_41782_() && s.m_41783_().m_128403_(PACK_ID)
                    && s.m_41783_().m_128342_(PACK_ID).equals(session.m_128342_("Pack"))) {
                pack = PackItem.data(player, s);
                break;
            }
        }
        // From here on active is false, including in the closing sync.
        player.getPersistentData().m_128473_(SESSION);
        // The tool goes to its home slot first, then to any rack slot that accepts it; whatever
        // insertItem leaves over falls through to give. With no matching pack, the whole tool goes
        // to give.
        if (!tool.m_41619_() && pack != null) {
            int home = session.m_128451_("Home");
            if (home >= PackData.TOOLS && home < PackData.MODULES) {
                tool = pack.items.insertItem(home, tool, false);
            }
            if (!tool.m_41619_()) {
                for (int i = PackData.TOOLS; i < PackData.MODULES && !tool.m_41619_(); i++) {
                    tool = pack.items.insertItem(i, tool, false);
                }
            }
            pack.save();
        }
        // Only sessions without Virtual put Original back: into its hotbar slot if that is 0–8 and
        // empty, otherwise through give.
        if (!session.m_128471_("Virtual") && !original.m_41619_()) {
            if (hand >= 0 && hand < 9 && player.m_150109_().m_8020_(hand).m_41619_()) {
                player.m_150109_().m_6836_(hand, original);
            } else {
                give(player, original);
            }
        }
        if (!tool.m_41619_()) {
            give(player, tool);
        }
        sync(player);
    }

    /**
     * Tries m_36054_ first; when that fails and something is left, drops it with m_36176_.
     */
    private static void give(Player player, ItemStack stack) {
        if (!player.m_150109_().m_36054_(stack) && !stack.m_41619_()) {
            player.m_36176_(stack, false);
        }
    }

    public static void tick(Player player) {
        if (!active(player)) {
            return;
        }
        CompoundTag session = session(player);
        // Any one of these ends the loan: the selection moved, the main hand no longer holds the
        // leased tool, a menu is open, or an automatic loan has been idle too long (Last 100 gives
        // restore at tick 111). m_5833_ or a failed m_6084_ also ends it.
        boolean stale = player.m_150109_().f_35977_ != session.m_128451_("HandSlot")
                || !isLeased(player, player.m_21205_());
        if (stale || player.f_36096_ != player.f_36095_
                || (!manual(player) && player.f_19797_ - session.m_128451_("Last") > 10) || player.m_5833_()
                || !player.m_6084_()) {
            restore(player);
            return;
        }
        // The virtual tool gets m_41666_ every tick, but sync runs only when m_41728_ reports a
        // difference from LAST_TOOL, so the client is updated on change rather than every tick.
        if (session.m_128471_("Virtual")) {
            ItemStack tool = ToolEquipment.stack(player);
            tool.m_41666_(player.m_9236_(), player, -1, true);

            ItemStack prev = LAST_TOOL.get(player);
            if (prev == null || !ItemStack.m_41728_(prev, tool)) {
                sync(player);
            }
        }
    }

    /**
     * The last tool state sent for each player, written only by sync; weak keys let an entry go
     * once its Player is no longer referenced.
     */
    private static final Map<Player, ItemStack> LAST_TOOL = new WeakHashMap<>();

    /**
     * Refreshes the Tool snapshot that restore falls back on and records LAST_TOOL, then marks the
     * inventory and menu. It then sends the client the active flag, home, hand slot, original,
     * virtual tool and manual flag, using -1 or f_41583_ when there is no session.
     */
    private static void sync(Player player) {
        if (active(player) && session(player).m_128471_("Virtual")) {
            ItemStack tool = ToolEquipment.stack(player);
            if (tool.m_41619_()) {
                session(player).m_128473_("Tool");
            } else {
                session(player).m_128365_("Tool", tool.m_41739_(new CompoundTag()));
            }
        }

        LAST_TOOL.put(player, ToolEquipment.stack(player).m_41777_());

        player.m_150109_().m_6596_();
        player.f_36095_.m_38946_();
        if (player instanceof ServerPlayer sp) {
            Network.sendToolHand(sp, active(player), active(player) ? source(player) : -1,
                    active(player) ? session(player).m_128451_("HandSlot") : -1,
                    active(player) ? original(player) : ItemStack.f_41583_,
                    active(player) && session(player).m_128471_("Virtual") ? ToolEquipment.stack(player)
                            : ItemStack.f_41583_,
                    active(player) && manual(player));
        }
    }
}
