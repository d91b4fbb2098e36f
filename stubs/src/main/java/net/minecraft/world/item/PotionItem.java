// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.PotionItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) { super(properties); }

    @Override public int m_8105_(ItemStack stack) { return 32; }
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /** Drinking: instant effects act at once, the others are added; the stack shrinks and an empty bottle comes back. */
    @Override public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_)
            for (MobEffectInstance e : PotionUtils.m_43547_(stack))
                if (e.m_19544_().m_8093_()) e.m_19544_().m_19461_(entity, entity, entity, e.m_19564_(), 1.0D);
                else entity.m_7292_(new MobEffectInstance(e));
        boolean creative = entity instanceof Player p && p.m_150110_().f_35937_;
        if (!creative) stack.m_41774_(1);
        if (creative) return stack;
        // When drinks remain, no empty bottle is handed out here, while Minecraft adds one to the
        // player's inventory.
        return stack.m_41619_() ? new ItemStack(Items.f_42590_) : stack;
    }
}
