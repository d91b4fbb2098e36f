/*
 * AzureLib renderer for the winged Ignis chestplate: the winged model and texture, drawn through the
 * stand-safe model renderer, and the wing animator.
 */
package com.evleno.adventurerspack.client;

import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class IgnisWizardElytraArmorRenderer extends PackArmorRenderer {
    public IgnisWizardElytraArmorRenderer() {
        super(AzArmorRendererConfig.builder(
                        new ResourceLocation("adventurerspack", "geo/armor/ignis_armor_winged.geo.json"),
                        new ResourceLocation("adventurerspack", "textures/models/armor/ignis_armor_winged.png"))
                .setAnimatorProvider(() -> new WingAnimator("ignis_armor_winged"))
                .setModelRenderer(StandSafeArmorModelRenderer::create)
                .build());
    }

}
