/*
 * Defines pouch upgrade items, each with a fixed kind number, plus the static tests for which
 * stacks a pouch of a given kind may hold. kind(stack) turns any stack into that number, and
 * accepts(kind, stack) applies the per-kind whitelist that PouchInventory.isItemValid checks
 * before its filter.
 */
package com.evleno.adventurerspack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.Tags;

/** Inventory slot modules. Their stored contents stay with the pouch after removal. */
public class PouchItem extends AdventurersPack.UpgradeItem {
    public final int kind; // 0 seeds, 1 gems and metals, 2 food, 3 navigation

    public PouchItem(String name, int kind) {
        super(name, false, true);
        this.kind = kind;
    }

    /**
     * FEEDING is checked first and always reports 2, whatever its class. Any other non-PouchItem
     * gives -1, which accepts() rejects through its default branch.
     */
    public static int kind(ItemStack pouch) {
        if (pouch.m_150930_(AdventurersPack.FEEDING.get())) return 2;
        return pouch.m_41720_() instanceof PouchItem pouchItem ? pouchItem.kind : -1;
    }

    public static boolean accepts(int kind, ItemStack stack) {
        // These exclusions run before the switch, so no pouch ever holds an upgrade item
        // (including another pouch) or a CAMP_KIT, even if a tag below matches.
        if (!PackData.safe(stack) || stack.m_41720_() instanceof AdventurersPack.UpgradeItem
                || stack.m_150930_(AdventurersPack.CAMP_KIT.get())) return false;
        return switch (kind) {
            case 0 -> stack.m_204117_(Tags.Items.SEEDS) || stack.m_204117_(ItemTags.f_13149_) || stack.m_204117_(ItemTags.f_13180_)
                    || stack.m_150930_(Items.f_42405_) || stack.m_150930_(Items.f_41909_) || stack.m_150930_(Items.f_41911_)
                    || stack.m_150930_(Items.f_41910_) || stack.m_150930_(Items.f_41953_) || stack.m_150930_(Items.f_41952_)
                    || stack.m_150930_(Items.f_42780_) || stack.m_150930_(Items.f_151079_);
            case 1 -> stack.m_204117_(Tags.Items.GEMS) || stack.m_204117_(Tags.Items.RAW_MATERIALS)
                    || stack.m_204117_(Tags.Items.NUGGETS) || stack.m_204117_(Tags.Items.INGOTS);
            case 2 -> stack.m_41614_();
            // The instanceof tests also admit subclasses of MapItem and CompassItem, unlike the
            // exact m_150930_ checks.
            case 3 -> stack.m_41720_() instanceof MapItem || stack.m_150930_(Items.f_42676_) || stack.m_41720_() instanceof CompassItem
                    || stack.m_150930_(Items.f_220211_) || stack.m_150930_(Items.f_42516_) || stack.m_150930_(Items.f_42517_)
                    || stack.m_150930_(Items.f_42614_) || stack.m_150930_(Items.f_42615_);
            default -> false;
        };
    }

    @Override
    public void m_7373_(ItemStack stack, @org.jetbrains.annotations.Nullable Level level,
            List<Component> tooltip, TooltipFlag flag) {
        // The same three lines are added for every kind; stack, level and flag are never read.
        tooltip.add(Component.m_237115_("upgrade.adventurerspack.kind.section"));
        tooltip.add(Component.m_237113_("18 filtered slots. Install in the Pouches panel."));
        tooltip.add(Component.m_237113_("Contents stay inside the pouch when removed."));
    }
}
