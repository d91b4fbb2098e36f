/*
 * AzureLib renderer for the winged Cursium chestplate: the elytra model and texture, drawn through
 * the stand-safe model renderer, and the wing animator.
 */
package com.evleno.adventurerspack.client;

import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class CursiumMageElytraArmorRenderer extends PackArmorRenderer {
    public CursiumMageElytraArmorRenderer() {
        super(AzArmorRendererConfig.builder(
                        new ResourceLocation("adventurerspack", "geo/armor/cursium_mage_armor_elytra.geo.json"),
                        new ResourceLocation("adventurerspack", "textures/models/armor/cursium_mage_armor_elytra.png"))
                .setAnimatorProvider(() -> new WingAnimator("cursium_mage_armor_elytra"))
                .setModelRenderer(StandSafeArmorModelRenderer::create)
                .build());
    }

}
