/*
 * A bow whose draw time, arrow speed and base damage come from its constructor, with a style that
 * adds a full-draw bonus. On release, m_5551_ turns drawn ticks into power through charge(), fires
 * through createShot, spends one ammo unless infinite, and plays a sound. createShot applies the
 * style bonuses and the bow's enchantment levels to each arrow.
 */
package com.evleno.adventurerspack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

public class RequiemBowItem extends BowItem {
    public enum Style { SHORTBOW, RECURVE, GREATBOW }
    public final Style style;
    /**
     * drawTicks is the divisor in charge(), velocity scales arrow speed by power, and damage is
     * the base before any enchantment bonus.
     */
    public final int drawTicks;
    public final float velocity;
    public final double damage;

    public RequiemBowItem(Style style, int drawTicks, float velocity, double damage) {
        super(new Properties().m_41503_(4096).m_41497_(Rarity.EPIC).m_41486_());
        this.style = style;
        this.drawTicks = drawTicks;
        this.velocity = velocity;
        this.damage = damage;
    }

    public float charge(int elapsed) {
        // Takes the draw fraction t into (t*t+2t)/3, capped at 1, with negative elapsed clamped to
        // 0. With drawTicks 20, 10 ticks give (0.25+1)/3, about 0.42, and 20 ticks give 1.
        float t = Math.max(0, elapsed) / (float) drawTicks;
        return Math.min(1F, (t * t + t * 2F) / 3F);
    }

    public int m_6473_() {
        return 22;
    }

    public boolean m_6832_(ItemStack repair, ItemStack ingredient) {
        return ingredient.m_150930_(Items.f_42418_) || super.m_6832_(repair, ingredient);
    }

    public void m_5551_(ItemStack bow, Level level, LivingEntity entity, int remaining) {
        if (!(entity instanceof Player player)) return;

        ItemStack ammo = player.m_6298_(bow);
        boolean creative = player.m_150110_().f_35937_;
        boolean infinity = EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
        // onArrowLoose may change the drawn tick count or return a negative value to cancel the
        // shot.
        int charge = ForgeEventFactory.onArrowLoose(bow, level, player,
                m_8105_(bow) - remaining, !ammo.m_41619_() || creative || infinity);
        if (charge < 0 || (ammo.m_41619_() && !creative && !infinity)) return;

        float power = charge(charge);
        // Below .1 nothing fires. With drawTicks 20, 2 ticks give 0.07 and 3 ticks give about
        // 0.11, so 3 ticks is the shortest shot.
        if (power < .1F) return;
        // Creative or infinity shots with no ammo build from a stack of Items.f_42412_.
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);
        boolean infinite = creative || (ammo.m_41720_() instanceof ArrowItem arrow
                && arrow.isInfinite(ammo, bow, player));
        if (!level.f_46443_) {
            AbstractArrow main = createShot(level, player, bow, ammo, power, 0F, infinite, false);
            // If the main arrow does not spawn, the side arrows, ammo cost, sound and stat are all
            // skipped.
            if (!level.m_7967_(main)) return;
            // A fully drawn shortbow adds two side arrows that cannot be picked up
            if (style == Style.SHORTBOW && power >= 1F) {
                level.m_7967_(createShot(level, player, bow, ammo, power, -9F, infinite, true));
                level.m_7967_(createShot(level, player, bow, ammo, power, 9F, infinite, true));
            }
            // Exactly one ammo is spent per release, even when the shortbow fires three arrows.
            if (!infinite) {
                ammo.m_41774_(1);
                if (ammo.m_41619_()) player.m_150109_().m_36057_(ammo);
            }
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11687_, SoundSource.PLAYERS, 1F,
                    1F / (level.f_46441_.m_188501_() * .4F + 1.2F) + power * .5F);
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
    }

    public AbstractArrow createShot(Level level, Player player, ItemStack bow, ItemStack ammo,
            float power, float sideDegrees, boolean infinite, boolean side) {
        // Ammo that is not an ArrowItem falls back to the ArrowItem of Items.f_42412_, and the
        // arrow then passes through the customArrow hook.
        ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem arrow ? arrow :
                (ArrowItem) Items.f_42412_;
        AbstractArrow arrow = customArrow(arrowItem.m_6394_(level, ammo, player));
        // sideDegrees only offsets yaw. Speed is power times velocity, and the last argument is
        // .15 for the recurve and .5 otherwise.
        arrow.m_37251_(player, player.m_146909_(), player.m_146908_() + sideDegrees,
                0F, power * velocity, style == Style.RECURVE ? .15F : .5F);
        arrow.m_36762_(power >= 1F);
        int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
        // An f_44988_ level n adds n*.5+.5 to damage, so level 3 adds 2.0 and level 0 adds
        // nothing.
        arrow.m_36781_(damage + (powerLevel > 0 ? powerLevel * .5 + .5 : 0));
        // Only a fully drawn greatbow adds 3 to the f_44989_ level passed here.
        arrow.m_36735_(EnchantmentHelper.m_44843_(Enchantments.f_44989_, bow) +
                (style == Style.GREATBOW && power >= 1F ? 3 : 0));
        if (style == Style.RECURVE && power >= 1F) arrow.m_36767_((byte) 2);
        if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bow) > 0) arrow.m_20254_(100);
        // Side arrows can never be picked up, infinite main arrows are creative-only, and all
        // other arrows use ALLOWED.
        arrow.f_36705_ = side ? AbstractArrow.Pickup.DISALLOWED :
                (infinite ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED);
        return arrow;
    }

    public String ability() {
        return switch (style) {
            case SHORTBOW -> "Full draw: 3-arrow spread (one arrow consumed)";
            case RECURVE -> "Full draw: accurate piercing through up to 3 enemies";
            case GREATBOW -> "Full draw: heavy impact and powerful knockback";
        };
    }

    public void m_7373_(ItemStack stack, @org.jetbrains.annotations.Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_(ability()));
        tooltip.add(Component.m_237113_(drawTicks + " tick draw | Uses arrows | Supports bow enchantments"));
        tooltip.add(Component.m_237113_("Endgame Forms key: choose any of ten forms"));
        tooltip.add(Component.m_237113_("Unbreakable | All ten forms share enchantments"));
    }

    /**
     * Returning false matches the Unbreakable line in the tooltip.
     */
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    public boolean m_142522_(ItemStack stack) {
        return false;
    }
}
