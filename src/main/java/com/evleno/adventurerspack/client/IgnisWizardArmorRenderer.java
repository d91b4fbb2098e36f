/*
 * AzureLib renderer for the plain Ignis pieces: the ignis_armor model and the texture IgnisArmorItem
 * names, drawn through the stand-safe model renderer, with no animator.
 */
package com.evleno.adventurerspack.client;

import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class IgnisWizardArmorRenderer extends PackArmorRenderer {
    public IgnisWizardArmorRenderer() {
        super(AzArmorRendererConfig.builder(
                        new ResourceLocation("adventurerspack", "geo/armor/ignis_armor.geo.json"),
                        new ResourceLocation("adventurerspack", "textures/models/armor/ignis_armor.png"))
                .setModelRenderer(StandSafeArmorModelRenderer::create)
                .build());
    }
}
