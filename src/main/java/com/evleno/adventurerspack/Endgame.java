/*
 * Holds the shared tool tier, the form-cycling rules and the tooltip text used by the lance, axe,
 * hoe and pickaxe items. Form numbers come from Requiem.form, and the chosen next form is handed
 * to Requiem.transformed or Requiem.transform.
 */
package com.evleno.adventurerspack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

// Shared tier, form cycling and tooltips for the Endgame items.
public final class Endgame {
    /**
     * ForgeTier arguments are level 4, 4096 uses, speed 24.0, attack bonus 6.0 and enchantability
     * 22. Registering after Tiers.NETHERITE, with an empty list of tiers to sort before, places
     * this tier above netherite.
     */
    public static final Tier TIER = TierSortingRegistry.registerTier(new ForgeTier(
            4, 4096, 24.0f, 6.0f, 22,
            BlockTags.f_144284_, () -> Ingredient.m_43929_(Items.f_42418_)
    ), new ResourceLocation("adventurerspack", "endgame"), List.of(Tiers.NETHERITE), List.of());

    // Cycles forms 5 through 9 (9 wraps back to 5). Form 0 steps to 1;
    // form 1 and any other form step to 5.
    public static ItemStack transformed(ItemStack stack) {
        int form = Requiem.form(stack);
        if (form >= 5 && form <= 9) {
            int next = form == 9 ? 5 : form + 1;
            return Requiem.transformed(stack, next);
        }
        if (form == 0) return Requiem.transformed(stack, 1);
        if (form == 1) return Requiem.transformed(stack, 5);
        return Requiem.transformed(stack, 5);
    }

    public static void transform(Player player, InteractionHand hand) {
        // Slot 40 for the off hand, otherwise the inventory's f_35977_ index.
        int slot = hand == InteractionHand.OFF_HAND ? 40 : player.m_150109_().f_35977_;
        int form = Requiem.form(player.m_21120_(hand));
        // Same mapping as transformed for forms 0, 1 and 5 to 9, so 9 goes to 5 and 7 to 8. Any
        // other form makes no Requiem.transform call, where transformed would move it to 5.
        if (form >= 5 && form <= 9) {
            int next = form == 9 ? 5 : form + 1;
            Requiem.transform(player, slot, form, next);
        } else if (form == 0) {
            Requiem.transform(player, slot, form, 1);
        } else if (form == 1) {
            Requiem.transform(player, slot, form, 5);
        }
    }

    public static void tooltip(ItemStack stack, List<Component> tooltip, boolean pick) {
        // true selects the "Pickaxe" wording; false passes null, which selects the lance text.
        tooltip(stack, tooltip, pick ? "Pickaxe" : null);
    }

    public static void tooltip(ItemStack stack, List<Component> tooltip, String formName) {
        tooltip.add(Component.m_237113_(formName != null
                ? formName + " form | Faster and tougher than netherite"
                : "Lance form | Sweeping attacks and extended melee reach"));
        tooltip.add(Component.m_237113_("Endgame Forms key: choose any of ten forms"));
        tooltip.add(Component.m_237113_("Shift + right-click: cycle lance & tools"));
        // Only the null, lance, wording gets the throw line.
        if (formName == null) {
            tooltip.add(Component.m_237113_("Hold right-click, release: throw and automatically recall"));
        }
        tooltip.add(Component.m_237113_("Unbreakable | All ten forms share enchantments"));
    }
}
