/*
 * Hooks the mod's armour into AzureLib when that mod is present. initClient registers the tapering
 * model factory under the adventurerspack namespace and binds a renderer to each armour set, with
 * each elytra chestplate getting its own renderer. initCommon registers those two chestplates with
 * AzIdentityRegistry.
 */
package com.evleno.adventurerspack.client;

import com.evleno.adventurerspack.AdventurersPack;

import mod.azure.azurelib.animation.cache.AzIdentityRegistry;
import mod.azure.azurelib.model.factory.registry.AzBakedModelFactoryRegistry;
import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;

import net.minecraftforge.fml.ModList;

public class AzureLibCompat {
    public static void initClient() {
        // Both methods return at once when AzureLib is absent, so nothing is registered;
        // initClient is called at the end of ClientSetup's client setup work.
        if (!ModList.get().isLoaded("azurelib")) return;
        AzBakedModelFactoryRegistry.register("adventurerspack", new ArmorShapeFactory());
        AzArmorRendererRegistry.register(IgnisWizardArmorRenderer::new, AdventurersPack.IGNIS_HELMET.get(), AdventurersPack.IGNIS_CHESTPLATE.get(), AdventurersPack.IGNIS_LEGGINGS.get(), AdventurersPack.IGNIS_BOOTS.get());
        AzArmorRendererRegistry.register(IgnisWizardElytraArmorRenderer::new, AdventurersPack.IGNIS_CHESTPLATE_ELYTRA.get());
        AzArmorRendererRegistry.register(CursiumMageArmorRenderer::new, AdventurersPack.CURSIUM_CIRCLET.get(), AdventurersPack.CURSIUM_CHESTPLATE.get(), AdventurersPack.CURSIUM_SKIRT.get(), AdventurersPack.CURSIUM_BOOTS.get());
        AzArmorRendererRegistry.register(CursiumMageElytraArmorRenderer::new, AdventurersPack.CURSIUM_CHESTPLATE_ELYTRA.get());
    }

    public static void initCommon() {
        if (!ModList.get().isLoaded("azurelib")) return;
        AzIdentityRegistry.register(AdventurersPack.IGNIS_CHESTPLATE_ELYTRA.get());
        AzIdentityRegistry.register(AdventurersPack.CURSIUM_CHESTPLATE_ELYTRA.get());
    }
}
