// Stand-in for Forge 47: net.minecraftforge.common.Tags.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/** Forge's common tags (vanilla members only). */
public class Tags {
    public static class Items {
        /**
         * Members are fixed in code here through with; in Forge, tags hold no members in code and
         * are filled from loaded data packs.
         */
        public static final TagKey<Item> SEEDS = tag("seeds").with("wheat_seeds", "melon_seeds", "pumpkin_seeds", "beetroot_seeds", "torchflower_seeds", "pitcher_pod");
        public static final TagKey<Item> GEMS = tag("gems").with("diamond", "emerald", "lapis_lazuli", "quartz", "amethyst_shard", "prismarine_crystals");
        public static final TagKey<Item> RAW_MATERIALS = tag("raw_materials").with("raw_iron", "raw_gold", "raw_copper");
        public static final TagKey<Item> NUGGETS = tag("nuggets").with("iron_nugget", "gold_nugget");
        public static final TagKey<Item> INGOTS = tag("ingots").with("iron_ingot", "gold_ingot", "copper_ingot", "netherite_ingot", "brick", "nether_brick");
        public static final TagKey<Item> ORES = tag("ores").with("coal_ore", "deepslate_coal_ore", "iron_ore", "deepslate_iron_ore",
                "copper_ore", "deepslate_copper_ore", "gold_ore", "deepslate_gold_ore", "redstone_ore", "deepslate_redstone_ore",
                "emerald_ore", "deepslate_emerald_ore", "lapis_ore", "deepslate_lapis_ore", "diamond_ore", "deepslate_diamond_ore",
                "nether_gold_ore", "nether_quartz_ore", "ancient_debris");

        private static TagKey<Item> tag(String name) { return ItemTags.create(new ResourceLocation("forge", name)); }
    }
}
