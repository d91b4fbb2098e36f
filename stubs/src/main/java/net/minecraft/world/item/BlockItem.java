// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.BlockItem.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    @Nullable private Block block;
    @Nullable private final ResourceLocation blockId;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        this.blockId = null;
        if (block != null) f_41373_.put(block, this);
    }

    /** Vanilla block items: the block is looked up by its id on first use (blocks the stand-in lacks stay null). */
    BlockItem(String blockName, Item.Properties properties) {
        super(properties);
        this.blockId = new ResourceLocation("minecraft", blockName);
    }

    public Block m_40614_() {
        if (block == null && blockId != null && ForgeRegistries.BLOCKS.containsKey(blockId)) {
            block = ForgeRegistries.BLOCKS.getValue(blockId);
            if (block != null) f_41373_.putIfAbsent(block, this);
        }
        return block;
    }

    /** Places the block at the clicked position (or beside it), then shrinks the stack. */
    @Override public InteractionResult m_6225_(UseOnContext ctx) {
        Block b = m_40614_();
        if (b == null) return InteractionResult.FAIL;
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        // Only air counts as free here; vanilla also places into replaceable blocks such as grass
        // or water.
        if (!level.m_8055_(pos).m_60795_()) pos = pos.m_121945_(ctx.m_43719_());
        if (!level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        // Always the default state; vanilla asks the block for its placement state.
        BlockState state = b.m_49966_();
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = ctx.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) ctx.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override public String m_5524_() {
        Block b = m_40614_();
        ResourceLocation id = b == null ? null : ForgeRegistries.BLOCKS.getKey(b);
        return id == null ? super.m_5524_() : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    /**
     * Vanilla tests the block's class; here only the id's path counts.
     */
    @Override public boolean m_142095_() { return blockId == null || !blockId.m_135815_().endsWith("shulker_box"); }
}
