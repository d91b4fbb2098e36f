/*
 * Routes the player's selected item through ToolEquipment whenever it reports a tool as active for
 * the inventory's owner. While a tool is active, getSelected returns that tool's stack.
 * removeFromSelected hands the tool back through ToolHand.restore instead of taking anything from
 * the selected slot.
 */
package com.evleno.adventurerspack.mixin;

import com.evleno.adventurerspack.ToolEquipment;
import com.evleno.adventurerspack.ToolHand;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Inventory.class, remap = false)
public abstract class ToolInventoryMixin {
    @Inject(method = { "getSelected", "m_36056_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void equippedTool(final CallbackInfoReturnable<ItemStack> callbackInfo) {
        final Player player = ((Inventory) (Object) this).f_35978_;
        // When no tool is active the injection does nothing and the vanilla selection is returned.
        if (ToolEquipment.active(player)) {
            callbackInfo.setReturnValue(ToolEquipment.stack(player));
        }
    }

    @Inject(method = { "removeFromSelected", "m_182403_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void dropEquippedTool(
        final boolean all,
        final CallbackInfoReturnable<ItemStack> callbackInfo
    ) {
        final Player player = ((Inventory) (Object) this).f_35978_;
        if (ToolEquipment.active(player)) {
            // restore runs only when m_9236_().f_46443_ is false. Both sides return
            // ItemStack.f_41583_ whatever the value of all, so the selected slot is never split or
            // cleared while a tool is active.
            if (!player.m_9236_().f_46443_) {
                ToolHand.restore(player);
            }
            callbackInfo.setReturnValue(ItemStack.f_41583_);
        }
    }
}
