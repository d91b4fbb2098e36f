/*
 * AzureLib renderer for the winged Cursium chestplate: the elytra model and texture, drawn through
 * the stand-safe model renderer, and an animator whose base_controller plays the idle and flying
 * loops that AzureLibDispatcher sends.
 */
package com.evleno.adventurerspack.client;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class CursiumMageElytraArmorRenderer extends PackArmorRenderer {
    public CursiumMageElytraArmorRenderer() {
        super(AzArmorRendererConfig.builder(
                        new ResourceLocation("adventurerspack", "geo/armor/cursium_mage_armor_elytra.geo.json"),
                        new ResourceLocation("adventurerspack", "textures/models/armor/cursium_mage_armor_elytra.png"))
                .setAnimatorProvider(Animator::new)
                .setModelRenderer(StandSafeArmorModelRenderer::create)
                .build());
    }

    private static final class Animator extends AzItemAnimator {
        @Override
        public void registerControllers(AzAnimationControllerContainer<ItemStack> container) {
            container.add(AzAnimationController.builder(this, "base_controller").build());
        }

        @Override
        public ResourceLocation getAnimationLocation(ItemStack stack) {
            return new ResourceLocation("adventurerspack", "animations/armor/cursium_mage_armor_elytra.animation.json");
        }
    }
}
