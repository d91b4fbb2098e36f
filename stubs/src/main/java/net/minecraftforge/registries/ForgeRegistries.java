// Stand-in for Forge 47: net.minecraftforge.registries.ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** The game registries. Initialising this class also initialises Blocks then Items, which register the vanilla entries. */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = RegistryManager.create("block", "minecraft:air");
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.create("item", "minecraft:air");
    public static final IForgeRegistry<Fluid> FLUIDS = RegistryManager.create("fluid", "minecraft:empty");
    /**
     * Made with no default here, so an unknown name gives null, unlike the game, whose entity type
     * registry answers unknown names with the pig.
     */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.create("entity_type", null);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = RegistryManager.create("block_entity_type", null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = RegistryManager.create("menu", null);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = RegistryManager.create("recipe_serializer", null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = RegistryManager.create("attribute", null);

    static {
        for (Fluid f : new Fluid[] { Fluids.f_76191_, Fluids.f_76193_, Fluids.f_76195_ })
            FLUIDS.register(new ResourceLocation("minecraft", f.nameForStandIn()), f);
        for (String c : new String[] { "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items" }) {
            try { Class.forName(c, true, ForgeRegistries.class.getClassLoader()); }
            catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
    }

    /** Stand-in only: makes sure the static registries (and vanilla entries) exist. */
    static void init() { }
}
