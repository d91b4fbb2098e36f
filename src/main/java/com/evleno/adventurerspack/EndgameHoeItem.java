/*
 * Gives the Endgame tier an unbreakable hoe form. A sneaking right-click, in the air or on a
 * block, goes to Endgame.transform on the server instead of doing the hoe's normal action.
 */
package com.evleno.adventurerspack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class EndgameHoeItem extends HoeItem {
    public EndgameHoeItem() {
        // Attack damage 11 plus the tier's 6.0 bonus gives 17, and a speed modifier of 0 leaves
        // the player's base attack speed unchanged.
        super(Endgame.TIER, 11, 0, new Item.Properties()
                .m_41486_()
                .m_41497_(Rarity.EPIC));
    }

    // Passive right-click keeps vanilla food/block/item behavior. A real Shift
    // interaction is explicitly redirected into the Endgame form cycle.
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        if (!player.m_6144_()) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        // Only the server runs the transform; the client still builds its result from the same
        // f_46443_ flag.
        if (!world.f_46443_) Endgame.transform(player, hand);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.f_46443_);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // m_43723_ can be null, so it is tested first; every use without m_6144_ goes to super's
        // block handling.
        if (context.m_43723_() != null && context.m_43723_().m_6144_()) {
            if (!context.m_43725_().f_46443_) Endgame.transform(context.m_43723_(), context.m_43724_());
            return InteractionResult.m_19078_(context.m_43725_().f_46443_);
        }
        return super.m_6225_(context);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world,
                        List<Component> tooltip, TooltipFlag flag) {
        Endgame.tooltip(stack, tooltip, "Hoe");
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Both overrides ignore the stack and answer false for every stack of this item.
        return false;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return false;
    }
}
