/*
 * Makes Slot.isHighlightable return false for slots belonging to the open PackScreen's menu. The
 * result is left unchanged for all other slots and screens.
 */
package com.evleno.adventurerspack.mixin;

import com.evleno.adventurerspack.client.PackScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Slot.class, remap = false)
public abstract class PackSlotHighlightMixin {
    // The pack screen draws its own slot highlight for slots of its menu
    @Inject(method = { "isHighlightable", "m_280329_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void packOwnsHighlight(final CallbackInfoReturnable<Boolean> callbackInfo) {
        if (Minecraft.m_91087_().f_91080_ instanceof final PackScreen screen) {
            final var slot = (Slot) (Object) this;
            // The pack screen's m_6262_ result is its PackMenu; its f_38839_ list is what slots
            // are matched against.
            final NonNullList<Slot> slots = screen.m_6262_().f_38839_;
            // The index is bounds-checked and then compared by identity. A slot from another menu
            // that happens to share the same f_40219_ value is therefore not treated as the
            // pack's.
            if (slot.f_40219_ >= 0 && slot.f_40219_ < slots.size() && slots.get(slot.f_40219_) == slot) {
                callbackInfo.setReturnValue(false);
            }
        }
    }
}
