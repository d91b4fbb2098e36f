/*
 * A game test that builds a pack with a cartographer pouch in pouch slot 3, opens a PackMenu on
 * inventory slot 0 and drives the pouch filter through menu button ids. It checks that sampling
 * copies one item without using up the carried stack, and that cycling moves through whitelist and
 * blacklist modes. It also checks that manual insertion and stashPouches both obey the filter,
 * that existing contents stay extractable, and that filter state survives taking the pouch stack
 * out and putting it back.
 */
package com.evleno.adventurerspack;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("pouchfilters")
@PrefixGameTestTemplate(false)
public class PouchFilterTests {
  @GameTest(m_177046_ = "empty")
  public static void filtersPersistAndConserveItems(GameTestHelper helper) {
    Player player = helper.m_177368_();
    PackData data = new PackData(new ItemStack(AdventurersPack.PACK.get()));
    player.m_150109_().m_6836_(0, data.owner);
    data.pouches.setStackInSlot(3, new ItemStack(AdventurersPack.CARTOGRAPHER.get()));
    PackMenu menu = new PackMenu(1, player.m_150109_(), 0, data);
    // 93 opens the filter view; 5200/5210/5220 sample, clear and cycle filter slot 0.
    menu.m_6366_(player, 93);
    PouchInventory pouch = data.pouchStorage[3];

    ItemStack paper = new ItemStack(Items.f_42516_, 12), book = new ItemStack(Items.f_42517_);
    helper.m_246336_(pouch.isItemValid(0, paper), "Default filter accepts the pouch category");
    menu.m_142503_(paper);
    helper.m_246336_(menu.m_6366_(player, 5200), "Filter accepts a sample");
    helper.m_246336_(menu.m_142621_().m_41613_() == 12 && pouch.filterItem(0).m_41613_() == 1,
        "Sample is copied without consumption");
    menu.m_6366_(player, 5220);
    helper.m_246336_(pouch.isItemValid(0, paper) && !pouch.isItemValid(0, book),
        "Whitelist accepts only listed types");
    // The book is rejected, so the whole one-item stack comes back.
    helper.m_246336_(pouch.insertItem(0, book, false).m_41613_() == 1, "Manual insertion respects filter");
    helper.m_246336_(data.stashPouches(book.m_41777_()).m_41613_() == 1, "Automatic routing respects filter");

    pouch.insertItem(0, paper.m_41777_(), false);
    // A second cycle turns the paper entry from whitelist into blacklist, which filterMode later
    // reports as 2.
    menu.m_6366_(player, 5220);
    helper.m_246336_(!pouch.isItemValid(1, paper) && pouch.isItemValid(1, book),
        "Blacklist rejects listed types");
    helper.m_246336_(pouch.extractItem(0, 12, false).m_41613_() == 12,
        "Changing filters never traps existing contents");

    ItemStack removed = pouch.owner().m_41777_();
    data.pouches.setStackInSlot(3, ItemStack.f_41583_);
    // Reinserting the copied stack must restore the filter from the pouch item itself.
    data.pouches.setStackInSlot(3, removed);
    helper.m_246336_(pouch.filterMode() == 2 && pouch.filterItem(0).m_150930_(Items.f_42516_),
        "Filter travels with removed pouch");
    menu.m_6366_(player, 5210);
    helper.m_246336_(pouch.isItemValid(0, paper), "Clearing a blacklist entry allows the item again");
    // Two more cycles after the clear reach the whitelist mode, now with no entries.
    pouch.cycleFilter(); pouch.cycleFilter();
    helper.m_246336_(!pouch.isItemValid(0, paper), "Empty whitelist rejects incoming items");
    helper.m_177412_();
  }
}
