// Stand-in for Minecraft 1.20.1: net.minecraft.tags.BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Only needs_diamond_tool gets members, fixed in code, unlike Minecraft, which loads every tag's
 * contents from data packs.
 */
public class BlockTags {
    /** NEEDS_DIAMOND_TOOL */
    public static final TagKey<Block> f_144284_ = create(new ResourceLocation("needs_diamond_tool"))
            .with("obsidian", "crying_obsidian", "netherite_block", "respawn_anchor", "ancient_debris");
    /** MINEABLE_WITH_AXE, _HOE, _PICKAXE, _SHOVEL, NEEDS_IRON_TOOL, NEEDS_STONE_TOOL, LEAVES, WOOL (members: the blocks' own tags) */
    public static final TagKey<Block> f_144280_ = create(new ResourceLocation("mineable/axe"));
    public static final TagKey<Block> f_144281_ = create(new ResourceLocation("mineable/hoe"));
    public static final TagKey<Block> f_144282_ = create(new ResourceLocation("mineable/pickaxe"));
    public static final TagKey<Block> f_144283_ = create(new ResourceLocation("mineable/shovel"));
    public static final TagKey<Block> f_144285_ = create(new ResourceLocation("needs_iron_tool"));
    public static final TagKey<Block> f_144286_ = create(new ResourceLocation("needs_stone_tool"));
    public static final TagKey<Block> f_13035_ = create(new ResourceLocation("leaves"));
    public static final TagKey<Block> f_13089_ = create(new ResourceLocation("wool"));

    /** Forge's create(location) */
    public static TagKey<Block> create(ResourceLocation name) { return TagKey.m_203882_(Registries.f_256747_, name); }
}
