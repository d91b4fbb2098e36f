/*
 * AzureLib renderer for the winged Ignis chestplate: the winged model and texture, drawn through the
 * stand-safe model renderer, and an animator whose base_controller plays the idle and flying loops
 * that AzureLibDispatcher sends.
 */
package com.evleno.adventurerspack.client;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class IgnisWizardElytraArmorRenderer extends PackArmorRenderer {
    public IgnisWizardElytraArmorRenderer() {
        super(AzArmorRendererConfig.builder(
                        new ResourceLocation("adventurerspack", "geo/armor/ignis_armor_winged.geo.json"),
                        new ResourceLocation("adventurerspack", "textures/models/armor/ignis_armor_winged.png"))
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
            return new ResourceLocation("adventurerspack", "animations/armor/ignis_armor_winged.animation.json");
        }
    }
}
