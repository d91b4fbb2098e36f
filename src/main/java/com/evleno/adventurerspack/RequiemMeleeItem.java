/*
 * Defines the melee forms of the Requiem weapon, with one class serving both the blade and the
 * spear through a flag fixed at construction. The flag picks the damage and speed values, the
 * client extension, the extra main-hand reach, the hit effects and the tooltip text. Sneaking use,
 * in the air or on a block, hands the item to Endgame.transform on the server instead of running
 * the normal use. The item never takes durability damage.
 */
package com.evleno.adventurerspack;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.evleno.adventurerspack.client.RequiemBladeRenderer;
import com.evleno.adventurerspack.client.StaffAnimation;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;

import org.joml.Vector3f;

public class RequiemMeleeItem extends SwordItem {
    /**
     * Set once in the constructor, and every override below branches on it, so one instance stays
     * either a spear or a blade for its whole life.
     */
    private final boolean spear;

    public RequiemMeleeItem(boolean spear) {
        // Both values go to SwordItem along with Endgame.TIER. Against the blade, the spear gets 6
        // more damage (44 against 38) and 0.5 less attack speed (-3.0 against -2.5).
        super(Endgame.TIER, spear ? 44 : 38, spear ? -3.0F : -2.5F,
                new Item.Properties().m_41497_(Rarity.EPIC).m_41486_());
        this.spear = spear;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only the spear held in the main hand gains reach. The blade, and the spear in any other
        // slot, return the parent's modifiers unchanged.
        if (spear && slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
            // The parent's modifiers are copied first so the usual sword damage and speed stay,
            // and then 1.5 is added to entity reach. The fixed UUID gives the modifier the same
            // identity every time the map is built.
            b.putAll(super.m_7167_(slot));
            b.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                    UUID.fromString("f47c5831-f552-4c7a-882f-560a8d1f7831"), "Requiem spear reach", 1.5,
                    AttributeModifier.Operation.ADDITION));
            return b.build();
        }
        return super.m_7167_(slot);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The spear gets StaffAnimation and the blade gets the RequiemBladeRenderer extension, so
        // each item passes exactly one extension.
        consumer.accept(spear ? new StaffAnimation() : RequiemBladeRenderer.extension());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The parent's result is kept and returned unchanged, so everything below only adds
        // particles and sound.
        boolean result = super.m_7579_(stack, target, attacker);
        if (spear) {
            // Effects are sent only from the server level, so on the client side the hit passes
            // with no effects.
            if (target.m_9236_() instanceof ServerLevel level) {
                // Red dust arc drawn across the target, facing the attacker's yaw.
                DustParticleOptions dust = new DustParticleOptions(
                        new Vector3f(0.85F, 0.025F, 0.1F), 1.1F);
                // The center sits at 55% of the target's height above its position, so the arc
                // crosses the body rather than the feet.
                Vec3 center = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.55, 0.0);
                double yaw = Math.toRadians(attacker.m_146908_());
                for (int i = 0; i < 18; ++i) {
                    // The value a steps evenly from -1.2 to 1.2 radians over 18 points (at i = 17
                    // it is -1.2 + 2.4 = 1.2). sin(a) * 0.85 spreads the points about 0.79 either
                    // side of the center along (cos yaw, sin yaw), while cos(a) * 0.35 lifts the
                    // middle points by up to 0.35 and the ends by only about 0.13.
                    double a = -1.2 + i * 2.4 / 17.0;
                    double across = Math.sin(a) * 0.85;
                    level.m_8767_(dust, center.f_82479_ + Math.cos(yaw) * across,
                            center.f_82480_ + Math.cos(a) * 0.35, center.f_82481_ + Math.sin(yaw) * across,
                            1, 0.025, 0.025, 0.025, 0.0);
                }
                level.m_8767_(ParticleTypes.f_123797_, center.f_82479_, center.f_82480_, center.f_82481_,
                        6, 0.15, 0.15, 0.15, 0.08);
                // With a null player the sound goes to everyone nearby, the attacker included.
                level.m_5594_(null, target.m_20183_(), SoundEvents.f_12317_,
                        SoundSource.PLAYERS, 0.6F, 0.75F);
            }
        }
        return result;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Returning false for every stack keeps both forms unbreakable, which matches the tooltip.
        return false;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, net.minecraft.world.entity.player.Player player,
                                                      InteractionHand hand) {
        // Without sneaking, the item behaves as a normal sword use.
        if (!player.m_6144_()) {
            return super.m_7203_(level, player, hand);
        }
        // The transform runs only on the server, while the client just reports the sided result,
        // so the swap is not done twice.
        if (!level.f_46443_) {
            Endgame.transform(player, hand);
        }
        // The stack is read from the hand after the transform, so on the server the result carries
        // whichever form now sits there.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        // The context may have no player. That case, like a player who is not sneaking, falls
        // through to the default use on a block.
        if (ctx.m_43723_() == null || !ctx.m_43723_().m_6144_()) {
            return super.m_6225_(ctx);
        }
        if (!ctx.m_43725_().f_46443_) {
            Endgame.transform(ctx.m_43723_(), ctx.m_43724_());
        }
        return InteractionResult.m_19078_(ctx.m_43725_().f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> out, TooltipFlag flag) {
        // The damage numbers are fixed text and are not read from the attributes, so they must be
        // changed by hand whenever the constructor values change.
        out.add(Component.m_237113_(spear ? "51 damage | Long reach | Sweeping melee"
                : "45 damage | Swift sweeping melee"));
        out.add(Component.m_237113_("Endgame Forms key: choose any of ten forms"));
        out.add(Component.m_237113_("Shift + right-click: cycle lance & tools"));
        out.add(Component.m_237113_("Unbreakable | All ten forms share enchantments"));
    }
}
