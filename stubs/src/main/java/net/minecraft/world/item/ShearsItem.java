// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ShearsItem.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Mining costs no durability here, unlike Minecraft's shears.
 */
public class ShearsItem extends Item {
    public ShearsItem(Item.Properties properties) { super(properties); }

    @Override public boolean m_8096_(BlockState state) { return state.m_60713_(Blocks.f_50033_); }

    @Override public float m_8102_(ItemStack stack, BlockState state) {
        if (state.m_60713_(Blocks.f_50033_) || state.m_204336_(BlockTags.f_13035_)) return 15.0F;
        return state.m_204336_(BlockTags.f_13089_) ? 5.0F : 1.0F;
    }
}
