/*
 * Shovel form of the Endgame tool. It behaves as a normal shovel unless the player's m_6144_() is
 * true; then both use handlers ask Endgame.transform to swap the held form, which the tests show
 * cycles shovel to hoe. isDamageable is false, and the tooltip comes from Endgame.tooltip with the
 * "Shovel" label.
 */
package com.evleno.adventurerspack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class EndgameShovelItem extends ShovelItem {

    public EndgameShovelItem() {
        super(Endgame.TIER, 27.5F, -3.0F,
                new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // When m_6144_() is false, the held stack is passed back through m_19098_ with no other
        // effect.
        if (!player.m_6144_()) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        // The swap runs only where f_46443_ is false. Both sides still return m_19092_ keyed on
        // that flag.
        if (!level.f_46443_) {
            Endgame.transform(player, hand);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // A null player also falls back to normal shovel block use, because there is nobody to
        // check.
        if (context.m_43723_() == null || !context.m_43723_().m_6144_()) {
            return super.m_6225_(context);
        }
        // This mirrors m_7203_ so that using the item on a block and in the air both transform it.
        if (!context.m_43725_().f_46443_) {
            Endgame.transform(context.m_43723_(), context.m_43724_());
        }
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
        Endgame.tooltip(stack, lines, "Shovel");
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return false;
    }
}
