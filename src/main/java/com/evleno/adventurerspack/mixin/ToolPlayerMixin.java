/*
 * Redirects main-hand equipment writes to ToolEquipment while a tool is active for the player.
 */
package com.evleno.adventurerspack.mixin;

import com.evleno.adventurerspack.ToolEquipment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Player.class, remap = false)
public abstract class ToolPlayerMixin {
    @Inject(method = { "setItemSlot", "m_8061_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void setEquippedTool(
        final EquipmentSlot slot,
        final ItemStack stack,
        final CallbackInfo callbackInfo
    ) {
        final var player = (Player) (Object) this;
        // Other equipment slots, and the main hand with no active tool, fall through to the normal
        // write. When both conditions hold, the stack goes to ToolEquipment.set, and cancelling
        // keeps it from also being stored the usual way.
        if (slot == EquipmentSlot.MAINHAND && ToolEquipment.active(player)) {
            ToolEquipment.set(player, stack);
            callbackInfo.cancel();
        }
    }
}
