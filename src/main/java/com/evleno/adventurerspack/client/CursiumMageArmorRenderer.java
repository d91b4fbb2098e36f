/*
 * AzureLib renderer for the plain Cursium pieces: the cursium_mage_armor model and the texture
 * CursiumArmorItem names, drawn through the stand-safe model renderer, with no animator.
 */
package com.evleno.adventurerspack.client;

import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class CursiumMageArmorRenderer extends PackArmorRenderer {
    public CursiumMageArmorRenderer() {
        super(AzArmorRendererConfig.builder(
                        new ResourceLocation("adventurerspack", "geo/armor/cursium_mage_armor.geo.json"),
                        new ResourceLocation("adventurerspack", "textures/models/armor/cursium_mage_armor.png"))
                .setModelRenderer(StandSafeArmorModelRenderer::create)
                .build());
    }
}
