/*
 * Copies tool state into the local player's PackEquipment: the enabled flag, the hotbar slot and
 * the stack in tool slot 0. It does nothing when there is no player.
 */
package com.evleno.adventurerspack.client;

import com.evleno.adventurerspack.PackEquipment;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public final class ClientToolEquipment {
    private ClientToolEquipment() {}

    public static void update(boolean active, int slot, ItemStack stack) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        PackEquipment data = PackEquipment.get(player);
        data.toolEnabled = active;
        data.toolHotbarSlot = slot;
        data.tool.setStackInSlot(0, stack);
    }
}
