// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.Items (only the vanilla items the mod names, under their real ids).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Vanilla items under their vanilla ids, each built and registered as the class initialises;
 * unlike Minecraft, several are plain Items, and block items name their block by a string rather
 * than holding the block, so they lack the special behaviour of Minecraft's own subclasses.
 */
public class Items {
    /**
     * A plain Item here, where Minecraft uses an AirItem bound to the air block.
     */
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    public static final Item f_41905_ = block("stone");
    public static final Item f_42329_ = block("dirt");
    public static final Item f_42594_ = block("cobblestone");
    public static final Item f_42647_ = block("oak_planks");
    public static final Item f_151034_ = block("deepslate");
    public static final Item f_151035_ = block("cobbled_deepslate");
    public static final Item f_41952_ = block("brown_mushroom");
    public static final Item f_41953_ = block("red_mushroom");
    public static final Item f_41909_ = block("sugar_cane");
    public static final Item f_41910_ = block("kelp");
    public static final Item f_41911_ = block("bamboo");
    public static final Item f_41999_ = block("obsidian");
    public static final Item f_42000_ = block("torch");
    public static final Item f_42048_ = block("netherrack");
    public static final Item f_42792_ = reg("ancient_debris", new BlockItem("ancient_debris", new Item.Properties().m_41486_()));
    public static final Item f_42265_ = reg("shulker_box", new BlockItem("shulker_box", new Item.Properties().m_41487_(1)));
    public static final Item f_42404_ = reg("wheat_seeds", new BlockItem("wheat", new Item.Properties()));
    public static final Item f_42780_ = reg("sweet_berries", new BlockItem("sweet_berry_bush", new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));
    public static final Item f_151079_ = reg("glow_berries", new BlockItem("cave_vines", new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));

    public static final Item f_42410_ = reg("apple", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_())));
    public static final Item f_42411_ = reg("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = reg("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42737_ = reg("spectral_arrow", new SpectralArrowItem(new Item.Properties()));
    public static final Item f_42413_ = item("coal");
    public static final Item f_42415_ = item("diamond");
    public static final Item f_151050_ = item("raw_iron");
    public static final Item f_42416_ = item("iron_ingot");
    public static final Item f_42417_ = item("gold_ingot");
    public static final Item f_42418_ = reg("netherite_ingot", new Item(new Item.Properties().m_41486_()));
    public static final Item f_42419_ = reg("netherite_scrap", new Item(new Item.Properties().m_41486_()));
    public static final Item f_42616_ = item("emerald");
    public static final Item f_42398_ = item("stick");
    public static final Item f_42405_ = item("wheat");
    public static final Item f_42454_ = item("leather");
    public static final Item f_42516_ = item("paper");
    public static final Item f_42517_ = item("book");
    public static final Item f_42614_ = reg("writable_book", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42615_ = reg("written_book", new Item(new Item.Properties().m_41487_(16)));
    /**
     * A plain Item here, where Minecraft uses an EnchantedBookItem.
     */
    public static final Item f_42690_ = reg("enchanted_book", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42522_ = reg("compass", new CompassItem(new Item.Properties()));
    public static final Item f_220211_ = reg("recovery_compass", new Item(new Item.Properties()));
    /**
     * The empty map is a plain Item here, where Minecraft uses an EmptyMapItem, so using it
     * creates no map.
     */
    public static final Item f_42676_ = item("map");
    public static final Item f_42573_ = reg("filled_map", new MapItem(new Item.Properties()));
    public static final Item f_42686_ = reg("nether_star", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42688_ = item("firework_rocket");
    public static final Item f_42588_ = item("nether_wart");
    public static final Item f_42589_ = reg("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42739_ = reg("lingering_potion", new ThrowablePotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42736_ = reg("splash_potion", new ThrowablePotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42590_ = item("glass_bottle");
    public static final Item f_42593_ = item("blaze_powder");
    public static final Item f_42546_ = item("glistering_melon_slice");
    public static final Item f_42446_ = reg("bucket", new Item(new Item.Properties().m_41487_(16)));
    /**
     * A plain Item with the bucket as its crafting remainder; Minecraft's water and lava buckets
     * are BucketItems that place their fluid.
     */
    public static final Item f_42447_ = reg("water_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42448_ = reg("lava_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42574_ = reg("shears", new ShearsItem(new Item.Properties().m_41503_(238)));
    public static final Item f_42740_ = reg("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
    public static final Item f_42741_ = reg("totem_of_undying", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42713_ = reg("trident", new TridentItem(new Item.Properties().m_41503_(250)));

    public static final Item f_42420_ = reg("wooden_sword", new SwordItem(Tiers.WOOD, 3, -2.4F, new Item.Properties()));
    public static final Item f_42422_ = reg("wooden_pickaxe", new PickaxeItem(Tiers.WOOD, 1, -2.8F, new Item.Properties()));
    public static final Item f_42427_ = reg("stone_pickaxe", new PickaxeItem(Tiers.STONE, 1, -2.8F, new Item.Properties()));
    public static final Item f_42432_ = reg("golden_pickaxe", new PickaxeItem(Tiers.GOLD, 1, -2.8F, new Item.Properties()));
    public static final Item f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42384_ = reg("iron_shovel", new ShovelItem(Tiers.IRON, 1.5F, -3.0F, new Item.Properties()));
    public static final Item f_42385_ = reg("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties()));
    public static final Item f_42386_ = reg("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
    public static final Item f_42387_ = reg("iron_hoe", new HoeItem(Tiers.IRON, -2, -1.0F, new Item.Properties()));
    public static final Item f_42388_ = reg("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    public static final Item f_42389_ = reg("diamond_shovel", new ShovelItem(Tiers.DIAMOND, 1.5F, -3.0F, new Item.Properties()));
    public static final Item f_42390_ = reg("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties()));
    public static final Item f_42391_ = reg("diamond_axe", new AxeItem(Tiers.DIAMOND, 5.0F, -3.0F, new Item.Properties()));
    public static final Item f_42392_ = reg("diamond_hoe", new HoeItem(Tiers.DIAMOND, -3, 0.0F, new Item.Properties()));
    public static final Item f_42396_ = reg("netherite_axe", new AxeItem(Tiers.NETHERITE, 5.0F, -3.0F, new Item.Properties().m_41486_()));

    public static final Item f_42472_ = reg("diamond_helmet", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final Item f_42473_ = reg("diamond_chestplate", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final Item f_42474_ = reg("diamond_leggings", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final Item f_42475_ = reg("diamond_boots", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, new Item.Properties()));

    private static Item item(String name) { return reg(name, new Item(new Item.Properties())); }
    private static Item block(String name) { return reg(name, new BlockItem(name, new Item.Properties())); }
    private static Item reg(String name, Item item) {
        // Minecraft registers items into its built-in item registry; here each goes through
        // Forge's item registry instead.
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
