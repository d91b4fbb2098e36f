/*
 * Declares every block, item, block entity type, projectile entity type, recipe serializer, menu
 * type and creative tab of the mod through Forge deferred registers, all under the namespace ID.
 * Each static RegistryObject is only a handle; its supplier runs later, when the matching register
 * fires on the mod event bus, which is why suppliers call DOCK.get() or PACK.get() inside lambdas
 * rather than at class load. The constructor attaches all seven registers to the mod bus, then
 * wires capabilities, a setup-time AzureLib hook, networking, the two configs and the game-bus
 * handler. UpgradeItem is the shared class behind every rune, gear and section upgrade.
 */
package com.evleno.adventurerspack;

import java.util.List;

import mod.azure.azurelib.animation.cache.AzIdentityRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(AdventurersPack.ID)
public class AdventurersPack {

    public static final String ID = "adventurerspack";

    /**
     * Besides registration, the creative tab walks this register's entries, so every item added
     * here appears in the tab in registration order.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ID);

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, ID);

    public static final DeferredRegister<RecipeSerializer<?>> RECIPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, ID);

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, ID);

    // --- Expedition Dock block ---
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    /**
     * Holds block entity types; living and projectile entity types go to PROJECTILES instead.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);

    /**
     * The same path "expedition_dock" is reused for the block, its item and its block entity type;
     * they live in separate registries, so the names do not clash.
     */
    public static final RegistryObject<Block> DOCK =
            BLOCKS.register("expedition_dock", DockBlock::new);

    /**
     * DOCK.get() sits inside the supplier, so it resolves only when items are registered and needs
     * the block registered first.
     */
    public static final RegistryObject<Item> DOCK_ITEM =
            ITEMS.register("expedition_dock", () ->
                    new BlockItem(DOCK.get(),
                            new Item.Properties()));

    /**
     * Binds DockEntity to the DOCK block only; DOCK.get() is again deferred inside the supplier.
     */
    public static final RegistryObject<BlockEntityType<DockEntity>> DOCK_ENTITY =
            BLOCK_ENTITIES.register("expedition_dock", () ->
                    BlockEntityType.Builder
                            .m_155273_(DockEntity::new, DOCK.get()).m_58966_(null));

    // --- Endgame Lance projectile + items ---
    public static final DeferredRegister<EntityType<?>> PROJECTILES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);

    /**
     * The two melee registrations share one class and differ only in the boolean passed.
     */
    public static final RegistryObject<Item> REQUIEM = ITEMS.register("requiem", () -> new RequiemMeleeItem(false));
    public static final RegistryObject<Item> REQUIEM_SPEAR = ITEMS.register("requiem_spear", () -> new RequiemMeleeItem(true));
    /**
     * The three bows share RequiemBowItem and differ by Style and three numbers that all rise from
     * shortbow to recurve to greatbow, for example 12, 20 and 32 for the first.
     */
    public static final RegistryObject<Item> REQUIEM_SHORTBOW = ITEMS.register("requiem_shortbow", () -> new RequiemBowItem(RequiemBowItem.Style.SHORTBOW, 12, 2.8f, 7.5));
    public static final RegistryObject<Item> REQUIEM_RECURVE = ITEMS.register("requiem_recurve", () -> new RequiemBowItem(RequiemBowItem.Style.RECURVE, 20, 3.3f, 9.3));
    public static final RegistryObject<Item> REQUIEM_GREATBOW = ITEMS.register("requiem_greatbow", () -> new RequiemBowItem(RequiemBowItem.Style.GREATBOW, 32, 4.2f, 12.0));
    public static final RegistryObject<Item> ENDGAME = ITEMS.register("endgame", EndgameLanceItem::new);
    public static final RegistryObject<Item> ENDGAME_PICKAXE = ITEMS.register("endgame_pickaxe", EndgamePickaxeItem::new);
    public static final RegistryObject<Item> ENDGAME_AXE = ITEMS.register("endgame_axe", EndgameAxeItem::new);
    public static final RegistryObject<Item> ENDGAME_SHOVEL = ITEMS.register("endgame_shovel", EndgameShovelItem::new);
    public static final RegistryObject<Item> ENDGAME_HOE = ITEMS.register("endgame_hoe", EndgameHoeItem::new);

    /**
     * The string handed to the builder repeats ID plus the registered path, so it must be kept
     * equal to "adventurerspack:endgame_lance" if either changes.
     */
    public static final RegistryObject<EntityType<EndgameProjectile>> ENDGAME_PROJECTILE =
            PROJECTILES.register("endgame_lance", () ->
                    EntityType.Builder
                            .<EndgameProjectile>m_20704_(EndgameProjectile::new,
                                    MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(8).m_20717_(1)
                            .m_20719_()
                            .m_20712_("adventurerspack:endgame_lance"));

    /**
     * PACK is skipped by the tab's generic item loop and added there as five tier-tagged stacks
     * instead.
     */
    public static final RegistryObject<Item> PACK = ITEMS.register("adventurers_pack",
            PackItem::new);

    /**
     * The second argument marks the item as a rune; false makes it gear, which only changes the
     * kind line of its tooltip.
     */
    public static final RegistryObject<Item> PICKUP = upgrade("pickup_rune", true);
    public static final RegistryObject<Item> MAGNET = upgrade("gathering_rune", true);
    public static final RegistryObject<Item> CAPACITY = upgrade("deep_pockets_rune", true);
    public static final RegistryObject<Item> FEEDING = upgrade("provision_pouch", false);
    public static final RegistryObject<Item> RESTOCK = upgrade("restock_rune", true);
    public static final RegistryObject<Item> CRAFTING = upgrade("crafting_kit", false);
    public static final RegistryObject<Item> FURNACE = upgrade("ember_core", false);
    public static final RegistryObject<Item> ENDER = upgrade("ender_chest", false);
    public static final RegistryObject<Item> BUILDER = upgrade("builders_belt", false);
    public static final RegistryObject<Item> VOID = upgrade("void_sigil", true);

    // --- Section upgrades (UpgradeItem with section = true) ---
    public static final RegistryObject<Item> TANK = section("tank_upgrade");
    /**
     * Section upgrades are built with rune false and section true, so their tooltip shows the
     * section kind and no enabled state.
     */
    public static final RegistryObject<Item> BATTERY = section("battery_upgrade");
    public static final RegistryObject<Item> XP_BANK = section("xp_storage_upgrade");
    public static final RegistryObject<Item> QUIVER = section("quiver");
    public static final RegistryObject<Item> PHILTER = section("philter");
    public static final RegistryObject<Item> ALEMBIC = section("alembic");

    // Standalone pouch items
    public static final RegistryObject<Item> FORAGER = ITEMS.register("forager_pouch", () -> new PouchItem("forager_pouch", 0));
    /**
     * The name string given to PouchItem duplicates the registry path and must be changed along
     * with it.
     */
    public static final RegistryObject<Item> GEM = ITEMS.register("gem_pouch", () -> new PouchItem("gem_pouch", 1));
    public static final RegistryObject<Item> CARTOGRAPHER = ITEMS.register("cartographer_pouch", () -> new PouchItem("cartographer_pouch", 3));

    // Camp kit: plain single-stack item with no behavior of its own.
    public static final RegistryObject<Item> CAMP_KIT =
            ITEMS.register("camp_kit", () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> GUIDE = ITEMS.register("field_guide", GuideBook::new);

    // Armor sets; the elytra chestplates are separate items
    public static final RegistryObject<Item> IGNIS_HELMET = ITEMS.register("ignis_helmet", () -> new IgnisArmorItem(ArmorItem.Type.HELMET, false));
    public static final RegistryObject<Item> IGNIS_CHESTPLATE = ITEMS.register("ignis_chestplate", () -> new IgnisArmorItem(ArmorItem.Type.CHESTPLATE, false));
    /**
     * The elytra chestplates pass true and are also the two items handed to AzIdentityRegistry in
     * the constructor.
     */
    public static final RegistryObject<Item> IGNIS_CHESTPLATE_ELYTRA = ITEMS.register("ignis_chestplate_elytra", () -> new IgnisArmorItem(ArmorItem.Type.CHESTPLATE, true));
    public static final RegistryObject<Item> IGNIS_LEGGINGS = ITEMS.register("ignis_leggings", () -> new IgnisArmorItem(ArmorItem.Type.LEGGINGS, false));
    public static final RegistryObject<Item> IGNIS_BOOTS = ITEMS.register("ignis_boots", () -> new IgnisArmorItem(ArmorItem.Type.BOOTS, false));

    public static final RegistryObject<Item> CURSIUM_CIRCLET = ITEMS.register("cursium_mage_circlet", () -> new CursiumArmorItem(ArmorItem.Type.HELMET, false));
    public static final RegistryObject<Item> CURSIUM_CHESTPLATE = ITEMS.register("cursium_mage_chestplate", () -> new CursiumArmorItem(ArmorItem.Type.CHESTPLATE, false));
    /**
     * Same pattern as the Ignis set: only the elytra chestplate passes true and gets AzureLib
     * registration.
     */
    public static final RegistryObject<Item> CURSIUM_CHESTPLATE_ELYTRA = ITEMS.register("cursium_mage_elytra", () -> new CursiumArmorItem(ArmorItem.Type.CHESTPLATE, true));
    public static final RegistryObject<Item> CURSIUM_SKIRT = ITEMS.register("cursium_mage_skirt", () -> new CursiumArmorItem(ArmorItem.Type.LEGGINGS, false));
    public static final RegistryObject<Item> CURSIUM_BOOTS = ITEMS.register("cursium_mage_boots", () -> new CursiumArmorItem(ArmorItem.Type.BOOTS, false));

    public static final RegistryObject<Item> CRIMSON_INGOT = ITEMS.register("crimson_ingot",
            () -> new Item(new Item.Properties().m_41486_()));
    /**
     * Unlike the crimson ingot, this one also sets Rarity.EPIC; the backpack ingot below sets only
     * Rarity.RARE.
     */
    public static final RegistryObject<Item> ENDGAME_INGOT = ITEMS.register("endgame_ingot",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> BACKPACK_INGOT = ITEMS.register("backpack_ingot",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));

    /**
     * Serializer for PackTierRecipe, registered under the path "pack_tier".
     */
    public static final RegistryObject<RecipeSerializer<PackTierRecipe>> TIER_RECIPE =
            RECIPES.register("pack_tier", PackTierRecipe.Serializer::new);

    /**
     * IForgeMenuType.create takes a factory that also receives the extra buffer sent when the menu
     * opens, so PackMenu::new must fit that shape.
     */
    public static final RegistryObject<MenuType<PackMenu>> MENU =
            MENUS.register("pack", () -> IForgeMenuType.create(PackMenu::new));

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.adventurerspack"))
                    .m_257737_(() -> new ItemStack(PACK.get()))
                    .m_257501_((params, output) -> {
                        // The identity test works because getEntries holds the same RegistryObject
                        // instance stored in PACK; every other item is added once, in registration
                        // order.
                        ITEMS.getEntries().forEach(i -> {
                            if (i != PACK) output.m_246326_(i.get());
                        });
                        // Adds tiers 0 through 4; for tier 2 the stack carries a "Pack" compound
                        // with Tier = 2. A new ItemStack per pass keeps the five tags separate.
                        for (int tier = 0; tier < 5; tier++) {
                            var pack = new ItemStack(PACK.get());
                            pack.m_41698_("Pack").m_128405_("Tier", tier);
                            output.m_246342_(pack);
                        }
                    })
                    .m_257652_());

    /**
     * The name is captured by the supplier and used both as the registry path and as the tooltip
     * key suffix; section is always false here.
     */
    private static RegistryObject<Item> upgrade(String name, boolean rune) {
        return ITEMS.register(name, () -> new UpgradeItem(name, rune, false));
    }

    /**
     * Registers a section upgrade: rune is always false and section always true.
     */
    private static RegistryObject<Item> section(String name) {
        return ITEMS.register(name, () -> new UpgradeItem(name, false, true));
    }

    /** Single-stack upgrade item: a rune, a piece of gear or a section.
     *  The tooltip shows its kind, its description and, unless it is a
     *  section, whether it is enabled. */
    public static class UpgradeItem extends Item {
        /**
         * Forms the description key "upgrade.adventurerspack." + name, e.g. "void_sigil" gives
         * "upgrade.adventurerspack.void_sigil".
         */
        final String name;
        public final boolean rune;
        /**
         * In the tooltip section is tested before rune, so a section item always shows the section
         * kind.
         */
        public final boolean section;

        UpgradeItem(String name, boolean rune, boolean section) {
            super(new Item.Properties().m_41487_(1));
            this.name = name;
            this.rune = rune;
            this.section = section;
        }

        /**
         * Adds a kind line chosen section, then rune, then gear (tank_upgrade gives kind.section,
         * pickup_rune kind.rune, crafting_kit kind.gear), then the translated description.
         * Non-section items add an enabled state read from PackData.upgradeEnabled on this stack
         * and a fixed English hint that is not translated.
         */
        @Override
        public void m_7373_(ItemStack s, Level l,
                List<Component> lines, TooltipFlag flag) {
            lines.add(Component.m_237115_(section ? "upgrade.adventurerspack.kind.section"
                    : rune ? "upgrade.adventurerspack.kind.rune" : "upgrade.adventurerspack.kind.gear"));
            lines.add(Component.m_237115_("upgrade.adventurerspack." + name));
            if (!section) {
                lines.add(Component.m_237113_(PackData.upgradeEnabled(s) ? "Enabled" : "Disabled"));
                lines.add(Component.m_237113_("Alt + right-click installed upgrade to toggle"));
            }
        }
    }

    /**
     * Every DeferredRegister must be attached to the mod bus here, before registry events fire; a
     * register left out would never run its suppliers and its RegistryObjects could not resolve.
     */
    public AdventurersPack() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        PROJECTILES.register(bus);
        MENUS.register(bus);
        BLOCKS.register(bus);
        BLOCK_ENTITIES.register(bus);
        RECIPES.register(bus);
        TABS.register(bus);
        // Registers the PackEquipment capability type when Forge asks for capabilities on the mod
        // bus.
        bus.addListener((RegisterCapabilitiesEvent e) -> e.register(PackEquipment.class));
        // Register the elytra chestplates with AzureLib's identity registry
        // when AzureLib is loaded.
        bus.addListener((FMLCommonSetupEvent e) -> e.enqueueWork(() -> {
            // The ModList check keeps AzIdentityRegistry calls out of runs without AzureLib;
            // enqueueWork runs this on the main thread after parallel setup, when the registry
            // objects are filled.
            if (ModList.get().isLoaded("azurelib")) {
                // The empty array adds no further items, so exactly one item is registered per
                // call.
                AzIdentityRegistry
                        .register(IGNIS_CHESTPLATE_ELYTRA.get(), new Item[0]);
                AzIdentityRegistry
                        .register(CURSIUM_CHESTPLATE_ELYTRA.get(), new Item[0]);
            }
        }));
        // Networking and Curios integration start after the registers are attached; their
        // internals are set up by those classes.
        Network.init();
        CuriosPacks.init();
        // Common and client configs are registered with separate specs, each loaded by Forge for
        // its own side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PackConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, PackClientConfig.SPEC);
        // PackEvents is registered as an instance on the game event bus, not the mod bus, so it
        // receives in-game events.
        MinecraftForge.EVENT_BUS.register(new PackEvents());
    }
}
