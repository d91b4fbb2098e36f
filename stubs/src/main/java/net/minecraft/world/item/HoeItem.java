// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.HoeItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.f_144281_, properties);
    }

    /** Tills the clicked block when it has a tilled form (Forge's getToolModifiedState). */
    @Override public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        BlockState tilled = level.m_8055_(pos).getToolModifiedState(ctx, ToolActions.HOE_TILL, false);
        if (tilled == null) return InteractionResult.PASS;
        if (!level.f_46443_) {
            // No till sound or game event here, unlike vanilla.
            level.m_7731_(pos, tilled, 11);
            if (ctx.m_43723_() != null) ctx.m_43722_().m_41622_(1, ctx.m_43723_(), p -> { });
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Vanilla Forge also reports HOE_DIG; here only tilling.
     */
    @Override public boolean canPerformAction(ItemStack stack, ToolAction action) { return action == ToolActions.HOE_TILL; }
}
