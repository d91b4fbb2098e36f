// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.ForgeRegistries;

/** A block with property values; states are interned per block, so == compares them as in the game. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Block m_60734_() { return owner; }
    public boolean m_60713_(Block block) { return owner == block; }
    /** Tag membership: the tag's own entries, or the vanilla tag data the stand-in's Blocks hold. */
    public boolean m_204336_(TagKey<Block> tag) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(owner);
        return id != null && tag.entries.contains(id) || owner.hasTagForStandIn(tag.location().toString());
    }
    public boolean m_60795_() { return owner instanceof AirBlock; }
    public boolean m_155947_() { return owner instanceof EntityBlock; }
    public boolean m_60834_() { return owner.propertiesForStandIn().requiresCorrectTool; }
    public boolean m_60815_() { return owner.propertiesForStandIn().canOcclude; }
    /** Full, occluding blocks are sturdy on every face (no shapes in the stand-in). */
    public boolean m_60783_(Level level, BlockPos pos, Direction face) { return !m_60795_() && m_60815_(); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(p, value);
        return owner.stateForStandIn(next);
    }

    /** Right-click on the block: runs the block's use hook. */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }
    public void m_60753_(Level level, BlockPos pos, BlockState next, boolean moving) { owner.m_6810_(this, level, pos, next, moving); }
    public void m_60696_(Level level, BlockPos pos, BlockState old, boolean moving) { owner.m_6807_(this, level, pos, old, moving); }

    /** Forge tool actions: only hoe tilling changes a state here (grass block or dirt with air above, not from below, to farmland). */
    public BlockState getToolModifiedState(UseOnContext ctx, ToolAction action, boolean simulate) {
        if (action != ToolActions.HOE_TILL) return null;
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        if ((owner == Blocks.f_50440_ || owner == Blocks.f_50493_) && ctx.m_43719_() != Direction.DOWN
                && level != null && level.m_8055_(pos.m_7494_()).m_60795_())
            return Blocks.f_50093_.m_49966_();
        return null;
    }

    @Override public String toString() { return "Block{" + owner + "}" + (values.isEmpty() ? "" : values.toString()); }
}
