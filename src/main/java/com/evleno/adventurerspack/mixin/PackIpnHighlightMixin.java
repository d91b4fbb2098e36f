/*
 * Turns off the slot highlighting of SlotHighlightHandler in org.anti_ad.mc.ipnext while a
 * PackScreen is open. @Pseudo and require = 0 let the mixin apply without failing when that class
 * or its methods are absent.
 */
package com.evleno.adventurerspack.mixin;

import com.evleno.adventurerspack.client.PackScreen;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "org.anti_ad.mc.ipnext.event.SlotHighlightHandler", remap = false)
public abstract class PackIpnHighlightMixin {
    @Inject(
        method = "getEnabled",
        at = @At("HEAD"),
        cancellable = true,
        remap = false,
        require = 0
    )
    private void skipPackForeground(final CallbackInfoReturnable<Boolean> callbackInfo) {
        // The current screen is read from Minecraft.m_91087_().f_91080_. While it is a PackScreen,
        // getEnabled reports false; any other screen keeps the handler's own answer.
        if (Minecraft.m_91087_().f_91080_ instanceof PackScreen) {
            callbackInfo.setReturnValue(false);
        }
    }

    @Inject(
        method = "onBackgroundRender",
        at = @At("HEAD"),
        cancellable = true,
        remap = false,
        require = 0
    )
    private void skipPackBackground(final CallbackInfo callbackInfo) {
        // Cancelling at HEAD skips the whole background pass while the pack screen is open.
        if (Minecraft.m_91087_().f_91080_ instanceof PackScreen) {
            callbackInfo.cancel();
        }
    }
}
