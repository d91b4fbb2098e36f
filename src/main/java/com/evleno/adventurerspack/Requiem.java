/*
 * Maps ten form indices to items, finds a stack's form, and swaps a held stack for another form
 * while keeping its NBT. NAMES fixes the labels and the valid range 0 to 9, so item() must stay
 * aligned with it. WHEEL_ORDER lists each index once, starting at 5.
 */
package com.evleno.adventurerspack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** Shared logic for fixed and endgame Requiem forms. */
public final class Requiem {
    public static final String[] NAMES = {"Sword", "Staff", "Shortbow", "Recurve bow", "Greatbow", "Lance", "Pickaxe", "Axe", "Shovel", "Hoe"};
    public static final int[] WHEEL_ORDER = {5, 6, 7, 8, 9, 0, 1, 2, 3, 4};

    public static Item item(int form) {
        return switch (form) {
            case 0 -> AdventurersPack.REQUIEM.get();
            case 1 -> AdventurersPack.REQUIEM_SPEAR.get();
            case 2 -> AdventurersPack.REQUIEM_SHORTBOW.get();
            case 3 -> AdventurersPack.REQUIEM_RECURVE.get();
            case 4 -> AdventurersPack.REQUIEM_GREATBOW.get();
            case 5 -> AdventurersPack.ENDGAME.get();
            case 6 -> AdventurersPack.ENDGAME_PICKAXE.get();
            case 7 -> AdventurersPack.ENDGAME_AXE.get();
            case 8 -> AdventurersPack.ENDGAME_SHOVEL.get();
            case 9 -> AdventurersPack.ENDGAME_HOE.get();
            // Indices outside 0 to 9 give Items.f_41852_.
            default -> Items.f_41852_;
        };
    }

    public static int form(ItemStack stack) {
        // The first match in index order wins; -1 means the stack is no form.
        for (int i = 0; i < NAMES.length; i++) if (stack.m_150930_(item(i))) return i;
        return -1;
    }

    public static ItemStack transformed(ItemStack source, int target) {
        if (source.m_41613_() != 1 || form(source) < 0 || target < 0 || target >= NAMES.length) {
            return ItemStack.f_41583_;
        }

        // The whole serialised stack is kept and only its "id" is rewritten to the target's
        // registry key, so tag data moves to the new form. If reloading gives an m_41619_ stack, a
        // plain target stack gets a copy of the source tag instead.
        CompoundTag tag = source.serializeNBT();
        Item targetItem = item(target);
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(targetItem);
        if (id != null) tag.m_128359_("id", id.toString());
        ItemStack out = ItemStack.m_41712_(tag);
        if (out.m_41619_()) {
            out = new ItemStack(targetItem);
            if (source.m_41782_()) out.m_41751_(source.m_41783_().m_6426_());
        }
        return out;
    }

    public static boolean transform(Player player, int slot, int expectedForm, int target) {
        if (!player.m_6084_() || player.m_5833_() || player.f_36096_ != player.f_36095_
                || player.m_6117_() || target < 0 || target >= NAMES.length) return false;
        // Only slot 40, mapped to the off hand, or the selected hotbar index f_35977_ is allowed.
        if (slot != 40 && slot != player.m_150109_().f_35977_) return false;
        InteractionHand hand = slot == 40 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack source = player.m_21120_(hand);
        int current = form(source);
        // expectedForm must equal the held form, so a request made against a stack that has since
        // changed is refused.
        if (source.m_41613_() != 1 || current < 0 || current != expectedForm
                || current == target || player.m_36335_().m_41519_(source.m_41720_())) return false;

        player.m_21008_(hand, transformed(source, target));
        // The cooldown of 8 goes on all ten items, so the new form is blocked too, and the
        // m_36335_ check above stops rapid switching.
        for (int i = 0; i < NAMES.length; i++) player.m_36335_().m_41524_(item(i), 8);
        player.m_150109_().m_6596_();
        player.f_36095_.m_38946_();
        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, .7F, .85F + target * .08F);
        return true;
    }
}
