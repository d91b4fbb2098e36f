/*
 * Enlarges the player inventory slots inside PackScreen and keeps their hover test in step. HEAD
 * and RETURN injections on slot rendering wrap each such slot in its own pose transform. The hover
 * injection replaces the vanilla test for those same slots with one sized to the enlarged drawing.
 * Every hook first checks for a PackScreen, so other container screens are untouched.
 */
package com.evleno.adventurerspack.mixin;

import com.evleno.adventurerspack.client.PackScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractContainerScreen.class, remap = false)
public abstract class PackInventoryScaleMixin {
    // Player inventory slots in the pack screen are drawn 1.375x larger around their top-left corner
    @Inject(method = { "renderSlot", "m_280092_" }, at = @At("HEAD"), remap = false)
    private void beginSlot(
        final GuiGraphics graphics,
        final Slot slot,
        final CallbackInfo callbackInfo
    ) {
        // The pose is pushed, moved to the slot's corner, scaled, then moved back. The corner
        // stays fixed while the rest grows, so a 16-pixel item covers 16 * 1.375 = 22 pixels.
        if ((Object) this instanceof PackScreen && PackScreen.isPlayerInventory(slot)) {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(slot.f_40220_, slot.f_40221_, 0.0F);
            graphics.m_280168_().m_85841_(1.375F, 1.375F, 1.0F);
            graphics.m_280168_().m_252880_(-slot.f_40220_, -slot.f_40221_, 0.0F);
        }
    }

    @Inject(method = { "renderSlot", "m_280092_" }, at = @At("RETURN"), remap = false)
    private void endSlot(
        final GuiGraphics graphics,
        final Slot slot,
        final CallbackInfo callbackInfo
    ) {
        // This condition must stay identical to the one in beginSlot, so that each push there is
        // matched by exactly one pop here. Otherwise the pose stack stays unbalanced for later
        // drawing.
        if ((Object) this instanceof PackScreen && PackScreen.isPlayerInventory(slot)) {
            graphics.m_280168_().m_85849_();
        }
    }

    // Hover area matching the enlarged player inventory slots
    @Inject(
        method = { "isHovering(Lnet/minecraft/world/inventory/Slot;DD)Z", "m_97774_(Lnet/minecraft/world/inventory/Slot;DD)Z" },
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void playerHitbox(
        final Slot slot,
        final double mouseX,
        final double mouseY,
        final CallbackInfoReturnable<Boolean> callbackInfo
    ) {
        // The hover box runs from one unit before the slot corner to 23 after it, 24 units in all:
        // the 22-unit enlarged slot plus one unit on each side. Setting a return value skips the
        // vanilla test, and other slots fall through to it.
        if ((Object) this instanceof PackScreen screen && PackScreen.isPlayerInventory(slot)) {
            final double left = screen.getGuiLeft() + slot.f_40220_;
            final double top = screen.getGuiTop() + slot.f_40221_;
            callbackInfo.setReturnValue(mouseX >= left - 1.0D && mouseX < left + 23.0D
                && mouseY >= top - 1.0D && mouseY < top + 23.0D);
        }
    }
}
