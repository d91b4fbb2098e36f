/*
 * Implements the lance form: a sword with extra main-hand entity reach that either cycles forms on
 * a sneaking right-click or charges and throws itself as an EndgameProjectile. Charging runs
 * against a use duration of 72000 ticks. m_5551_ turns the time held into a throw, copying the
 * return slot and any pack lease onto the projectile before the held stack is removed.
 */
package com.evleno.adventurerspack;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public final class EndgameLanceItem extends SwordItem {
    public EndgameLanceItem() {
        // Attack damage 41 plus the tier's 6.0 bonus gives 47, and the speed modifier is -2.9.
        super(Endgame.TIER, 41, -2.9f, new Item.Properties()
                .m_41486_()
                .m_41497_(Rarity.EPIC));
    }

    // In the main hand the lance adds 1.5 blocks of entity reach.
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Every other slot gets the plain sword modifiers.
        if (slot != EquipmentSlot.MAINHAND) return super.m_7167_(slot);

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder =
                ImmutableMultimap.builder();
        builder.putAll(super.m_7167_(slot));
        // A fixed UUID gives the modifier the same identity on every call, so repeated lookups do
        // not create separate reach modifiers.
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                UUID.fromString("f63dcf56-248e-4480-a5be-9933f52346da"),
                "Endgame reach", 1.5d, AttributeModifier.Operation.ADDITION
        ));
        return builder.build();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player user, InteractionHand hand) {
        ItemStack item = user.m_21120_(hand);

        // Only a genuine Shift interaction opens the form-cycle path.
        // Held right-click still charges an ordinary throw.
        if (user.m_6144_()) {
            if (!world.f_46443_) Endgame.transform(user, hand);
            return InteractionResultHolder.m_19092_(user.m_21120_(hand), world.f_46443_);
        }

        // Starts the charge; the throw itself happens on release in m_5551_.
        user.m_6672_(hand);
        return InteractionResultHolder.m_19096_(item);
    }

    @Override
    public UseAnim m_6164_(ItemStack item) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack item) {
        // Long enough that the charge lasts while the button is held; m_5551_ measures time held
        // against this value.
        return 72000;
    }

    @Override
    public void m_5551_(ItemStack item, Level world, LivingEntity user, int timeLeft) {
        if (world.f_46443_ || !(user instanceof Player player)) return;

        // Ticks held, since timeLeft counts down from 72000: release at 71995 gives 5 and is
        // ignored, release at 71980 gives 20 and throws.
        int charged = m_8105_(item) - timeLeft;
        if (charged < 10) return;

        InteractionHand hand = player.m_7655_();
        // The projectile carries a one-item copy; the held stack is cleared only after a
        // successful spawn.
        ItemStack thrown = item.m_255036_(1);
        boolean creative = player.m_150110_().f_35937_;

        EndgameProjectile lance = new EndgameProjectile(world, player, thrown);
        lance.creativeCopy = creative;
        // Index 40 for the off hand, otherwise the inventory's f_35977_ index.
        lance.returnSlot = hand == InteractionHand.OFF_HAND ? 40 : player.m_150109_().f_35977_;
        // A leased tool carries its home pack and slot on the projectile.
        if (!creative && ToolHand.isLeased(player, item)) {
            CompoundTag lease = player.getPersistentData()
                    .m_128469_("AdventurersPackToolHand");
            // Home data is copied only when the lease compound has a "Pack" entry; otherwise
            // homePack and homeSlot keep whatever the projectile set.
            if (lease.m_128403_("Pack")) {
                lance.homePack = lease.m_128342_("Pack");
                lance.homeSlot = lease.m_128451_("Home");
            }
            // The lease tag is removed from the thrown copy, and the copy is set on the projectile
            // again with m_37446_, so the projectile holds the stack without the tag.
            if (thrown.m_41782_()) thrown.m_41783_().m_128473_("AdventurersPackLease");
            lance.m_37446_(thrown);
        }
        lance.m_37251_(player, player.m_146909_(), player.m_146908_(),
                0f, 3f, 0.5f);

        // A cancelled spawn keeps the item in hand and costs no cooldown or statistics.
        if (!world.m_7967_(lance)) return;

        if (!creative) {
            // Survival throws empty the hand and then call ToolHand.restore. Creative keeps the
            // held stack, and the projectile was marked with creativeCopy.
            player.m_21008_(hand, ItemStack.f_41583_);
            ToolHand.restore(player);
        }
        // Creative players get the cooldown too.
        player.m_36335_().m_41524_(this, 20);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        world.m_5594_(null, player.m_20183_(), SoundEvents.f_12520_,
                SoundSource.PLAYERS, 1f, 0.8f);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world,
                        List<Component> tooltip, TooltipFlag flag) {
        // false selects the lance wording, including the throw line.
        Endgame.tooltip(stack, tooltip, false);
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
