// Stand-in for Minecraft 1.20.1: net.minecraft.tags.ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Flowers and saplings members are fixed in code, unlike Minecraft, which loads tag contents from
 * data packs.
 */
public class ItemTags {
    /** FLOWERS */
    public static final TagKey<Item> f_13149_ = bind("flowers").with("dandelion", "poppy", "blue_orchid", "allium", "azure_bluet",
            "red_tulip", "orange_tulip", "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower", "lily_of_the_valley", "wither_rose",
            "torchflower", "sunflower", "lilac", "rose_bush", "peony", "pitcher_plant", "pink_petals", "flowering_azalea");
    /** SAPLINGS */
    public static final TagKey<Item> f_13180_ = bind("saplings").with("oak_sapling", "spruce_sapling", "birch_sapling", "jungle_sapling",
            "acacia_sapling", "dark_oak_sapling", "cherry_sapling", "azalea", "flowering_azalea", "mangrove_propagule");

    private static TagKey<Item> bind(String name) { return create(new ResourceLocation(name)); }

    /** Forge's create(location) */
    public static TagKey<Item> create(ResourceLocation name) { return TagKey.m_203882_(Registries.f_256913_, name); }
}
