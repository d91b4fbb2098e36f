/*
 * Boots the mod on the dedicated-server side and checks, in one pass, what its loading must leave
 * behind. It checks registry entries under the adventurerspack namespace, the creative tab's
 * contents against every mod item, the pack capability and network channel, the two config specs,
 * and the AzureLib identities of both winged chestplates.
 */
package com.evleno.adventurerspack;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import mod.azure.azurelib.animation.cache.AzIdentityRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLauncher;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod as the launcher loads it: registries, creative tab, capability, channel, configs, AzureLib setup. */
class ModLoadingTest {
    /**
     * Builds a location in the mod's namespace, so each lookup below names just a path.
     */
    static ResourceLocation id(String path) { return new ResourceLocation("adventurerspack", path); }

    @Test
    void modLoadsEverything() {
        ModLauncher.start(Dist.DEDICATED_SERVER);
        assertTrue(ForgeRegistries.BLOCKS.containsKey(id("expedition_dock")));
        assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.containsKey(id("expedition_dock")));
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(id("endgame_lance")));
        assertTrue(ForgeRegistries.MENU_TYPES.containsKey(id("pack")));
        assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.containsKey(id("pack_tier")));

        CreativeModeTab tab = AdventurersPack.TAB.get();
        // The tab's contents are built from display parameters before they are read.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        // Collects every registered item whose namespace is adventurerspack, the full set the tab
        // must show.
        Set<Item> modItems = ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals("adventurerspack"))
                .map(ForgeRegistries.ITEMS::getValue).collect(Collectors.toSet());
        List<ItemStack> shown = List.copyOf(tab.m_261235_());
        // Set equality: each mod item is shown at least once and nothing from outside the mod is
        // shown.
        assertEquals(modItems, shown.stream().map(ItemStack::m_41720_).collect(Collectors.toSet()));
        // The packs appear in tier order 0 to 4, each read from the int "Tier" in its "Pack" tag.
        assertEquals(List.of(0, 1, 2, 3, 4), shown.stream().filter(s -> s.m_41720_() instanceof PackItem)
                .map(s -> s.m_41737_("Pack").m_128451_("Tier")).toList());
        // With N mod items the tab holds N − 1 single entries plus 5 packs. With 40 items that is
        // 39 + 5 = 44, so any duplicate of another item fails here.
        assertEquals(modItems.size() - 1 + 5, shown.size(), "every other item once");

        assertTrue(PackEquipment.CAP.isRegistered());
        assertEquals(id("main"), Network.CHANNEL.getName());
        // Of the mod's configs, those with the two specs must be registered as exactly COMMON and
        // CLIENT.
        assertEquals(Set.of(ModConfig.Type.COMMON, ModConfig.Type.CLIENT), ModLoadingContext.get().getConfigs().stream()
                .filter(c -> c.getSpec() == PackConfig.SPEC || c.getSpec() == PackClientConfig.SPEC)
                .map(ModConfig::getType).collect(Collectors.toSet()));
        // Both winged chestplates, whose renderers use WingAnimator, must have an AzureLib
        // identity.
        assertTrue(AzIdentityRegistry.hasIdentity(AdventurersPack.IGNIS_CHESTPLATE_ELYTRA.get()));
        assertTrue(AzIdentityRegistry.hasIdentity(AdventurersPack.CURSIUM_CHESTPLATE_ELYTRA.get()));
    }
}
