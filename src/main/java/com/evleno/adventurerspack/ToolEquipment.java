/*
 * Reads and writes the pack's tool slot, which is slot 0 of the PackEquipment tool handler, and
 * decides whether that tool counts as held. The client compares the capability's fields, and the
 * server compares a compound in the player's persistent data.
 */
package com.evleno.adventurerspack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ToolEquipment {
    private ToolEquipment() {
    }

    public static boolean active(Player player) {
        PackEquipment equipment = player.getCapability(PackEquipment.CAP).orElse(null);
        // A player without the capability never has an active tool.
        if (equipment == null) {
            return false;
        }
        if (player.m_9236_().f_46443_) {
            return equipment.toolEnabled && player.m_150109_().f_35977_ == equipment.toolHotbarSlot;
        }
        // A missing compound reads as empty, so Virtual is false and the tool is inactive.
        CompoundTag state = player.getPersistentData().m_128469_("AdventurersPackToolHand");
        return state.m_128471_("Virtual") && player.m_150109_().f_35977_ == state.m_128451_("HandSlot");
    }

    public static ItemStack stack(Player player) {
        return PackEquipment.get(player).tool.getStackInSlot(0);
    }

    public static void set(Player player, ItemStack stack) {
        PackEquipment.get(player).tool.setStackInSlot(0, stack);
        // Clearing the slot also drops the stored Tool entry, but only while ToolHand reports the
        // tool as active.
        if (stack.m_41619_() && ToolHand.active(player)) {
            player.getPersistentData().m_128469_("AdventurersPackToolHand").m_128473_("Tool");
        }
    }
}
