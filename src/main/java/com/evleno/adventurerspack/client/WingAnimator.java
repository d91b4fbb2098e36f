/*
 * AzureLib animator of the two elytra chestplates: one base_controller, which plays the idle and
 * flying loops that AzureLibDispatcher sends, from the set's animation file.
 */
package com.evleno.adventurerspack.client;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzItemAnimator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

final class WingAnimator extends AzItemAnimator {
    private final ResourceLocation animation;

    WingAnimator(String name) {
        this.animation = new ResourceLocation("adventurerspack", "animations/armor/" + name + ".animation.json");
    }

    @Override
    public void registerControllers(AzAnimationControllerContainer<ItemStack> container) {
        container.add(AzAnimationController.builder(this, "base_controller").build());
    }

    @Override
    public ResourceLocation getAnimationLocation(ItemStack stack) {
        return animation;
    }
}
