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

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;

public class AzureLibCompat {
    public static void initClient() {
        // Both methods return at once when AzureLib is absent, so nothing is registered;
        // initClient is called at the end of ClientSetup's client setup work.
        if (!ModList.get().isLoaded("azurelib")) return;
        AzBakedModelFactoryRegistry.register("adventurerspack", new ArmorShapeFactory());
        AzArmorRendererRegistry.register(IgnisWizardArmorRenderer::new, (Item) AdventurersPack.IGNIS_HELMET.get(), (Item) AdventurersPack.IGNIS_CHESTPLATE.get(), (Item) AdventurersPack.IGNIS_LEGGINGS.get(), (Item) AdventurersPack.IGNIS_BOOTS.get());
        AzArmorRendererRegistry.register(IgnisWizardElytraArmorRenderer::new, (Item) AdventurersPack.IGNIS_CHESTPLATE_ELYTRA.get());
        AzArmorRendererRegistry.register(CursiumMageArmorRenderer::new, (Item) AdventurersPack.CURSIUM_CIRCLET.get(), (Item) AdventurersPack.CURSIUM_CHESTPLATE.get(), (Item) AdventurersPack.CURSIUM_SKIRT.get(), (Item) AdventurersPack.CURSIUM_BOOTS.get());
        AzArmorRendererRegistry.register(CursiumMageElytraArmorRenderer::new, (Item) AdventurersPack.CURSIUM_CHESTPLATE_ELYTRA.get());
    }

    public static void initCommon() {
        if (!ModList.get().isLoaded("azurelib")) return;
        AzIdentityRegistry.register((Item) AdventurersPack.IGNIS_CHESTPLATE_ELYTRA.get());
        AzIdentityRegistry.register((Item) AdventurersPack.CURSIUM_CHESTPLATE_ELYTRA.get());
    }
}
