// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.Blocks (only the blocks the mod names, plus farmland for tilling).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    private static final Map<String, Block> ALL = new LinkedHashMap<>();

    public static final Block f_50016_ = add("air", new AirBlock(Properties.m_284310_().m_60910_()));
    public static final Block f_50069_ = add("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)), "mineable/pickaxe");
    public static final Block f_50440_ = add("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F)), "mineable/shovel");
    public static final Block f_50493_ = add("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)), "mineable/shovel");
    public static final Block f_50093_ = add("farmland", new Block(Properties.m_284310_().m_60978_(0.6F)), "mineable/shovel");
    public static final Block f_49992_ = add("sand", new Block(Properties.m_284310_().m_60978_(0.5F)), "mineable/shovel");
    public static final Block f_49994_ = add("gravel", new Block(Properties.m_284310_().m_60978_(0.6F)), "mineable/shovel");
    public static final Block f_49999_ = add("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F)), "mineable/axe", "logs");
    public static final Block f_50050_ = add("oak_leaves", new Block(Properties.m_284310_().m_60978_(0.2F).m_60955_()), "mineable/hoe", "leaves", "sword_efficient");
    public static final Block f_50033_ = add("cobweb", new Block(Properties.m_284310_().m_60910_().m_60999_().m_60978_(4.0F)));
    public static final Block f_50041_ = add("white_wool", new Block(Properties.m_284310_().m_60978_(0.8F)), "wool");
    public static final Block f_50080_ = add("obsidian", new Block(Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F)), "mineable/pickaxe", "needs_diamond_tool");
    public static final Block f_50087_ = add("chest", new ChestBlock(Properties.m_284310_().m_60978_(2.5F)), "mineable/axe");
    public static final Block f_50089_ = add("diamond_ore", new Block(Properties.m_284310_().m_60999_().m_60913_(3.0F, 3.0F)), "mineable/pickaxe", "needs_iron_tool");
    public static final Block f_50090_ = add("diamond_block", new Block(Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F)), "mineable/pickaxe", "needs_iron_tool");
    public static final Block f_50094_ = add("furnace", new FurnaceBlock(Properties.m_284310_().m_60999_().m_60978_(3.5F)), "mineable/pickaxe");
    public static final Block f_50133_ = add("pumpkin", new Block(Properties.m_284310_().m_60978_(1.0F)), "mineable/axe", "sword_efficient");
    public static final Block f_50028_ = add("red_bed", new BedBlock(Properties.m_284310_().m_60978_(0.2F).m_60955_()), "beds");
    public static final Block f_50618_ = add("barrel", new BarrelBlock(Properties.m_284310_().m_60978_(2.5F)), "mineable/axe");
    public static final Block f_50681_ = add("lantern", new Block(Properties.m_284310_().m_60999_().m_60978_(3.5F).m_60955_()), "mineable/pickaxe");
    public static final Block f_50722_ = add("ancient_debris", new Block(Properties.m_284310_().m_60999_().m_60913_(30.0F, 1200.0F)), "mineable/pickaxe", "needs_diamond_tool");

    /**
     * Tags are stored on the block itself here; the game loads block tags from data packs and
     * binds them through the registry.
     */
    private static Block add(String name, Block block, String... tags) {
        block.withTagsForStandIn(tags);
        ALL.put(name, block);
        return block;
    }

    // Registered once every field is set, so a registry initialised from here sees all blocks.
    static {
        for (Map.Entry<String, Block> e : ALL.entrySet())
            if (!ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("minecraft", e.getKey())))
                ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", e.getKey()), e.getValue());
    }
}
