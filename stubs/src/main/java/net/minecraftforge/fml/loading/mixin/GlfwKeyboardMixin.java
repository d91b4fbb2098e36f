// Stand-in for the game window's GLFW keyboard: no window is opened, so glfwGetKey answers from the stand-in keyboard.
package net.minecraftforge.fml.loading.mixin;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import com.mojang.blaze3d.platform.InputConstants;

/** A key counts as pressed while it is in InputConstants.HELD (tests press and release keys there). */
@Mixin(value = GLFW.class, remap = false)
public abstract class GlfwKeyboardMixin {
    @Inject(method = "glfwGetKey", at = @At("HEAD"), cancellable = true, remap = false)
    private static void standInKeyboard(long window, int key, CallbackInfoReturnable<Integer> result) {
        result.setReturnValue(InputConstants.HELD.contains(key) ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE);
    }
}
