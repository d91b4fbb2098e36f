/*
 * Exercises PackScreen against the server's PackMenu. Each test builds a pack, opens its screen,
 * clicks a named widget or a slot, and ticks so packets travel both ways, then reads serverMenu()
 * or the client menu. clickSlot turns a slot's GUI position into window coordinates and renders
 * once at that point before sending the click. Modifier keys are simulated by adding codes to
 * InputConstants.HELD, and release() clears them after every test so none carries into the next.
 */
package com.evleno.adventurerspack.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackMenu;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** PackScreen on the stand-in client: opened by the OPEN key, its buttons and click shortcuts drive the server's PackMenu. */
class PackScreenTest extends ClientBase {
    @AfterEach
    void release() { InputConstants.HELD.clear(); }

    /** Hovers (renders at) and clicks the client menu slot, in window coordinates. */
    void clickSlot(PackScreen screen, Slot slot, int button) {
        float s = screen.getUiScale();
        // Adds 8 to reach the middle of the slot, then scales. For example, guiLeft 100, slot x 8
        // and scale 0.5 give (100 + 8 + 8) * 0.5 = 58.
        double x = (screen.getGuiLeft() + slot.f_40220_ + 8) * s, y = (screen.getGuiTop() + slot.f_40221_ + 8) * s;
        render(screen, (int) Math.ceil(x), (int) Math.ceil(y));
        // Both the render and the click use the same ceiled point, so the slot hovered by the
        // render is the one clicked.
        screen.m_6375_(Math.ceil(x), Math.ceil(y), button);
        // The tick lets the server's answer update the client menu before the caller asserts.
        tick();
    }

    @Test
    void openKeyBuildsServerMenuClientMenuAndScreen() {
        PackData d = pack();
        d.deposit(0, new ItemStack(Items.f_42594_, 5));
        wear(d);
        PackScreen screen = openPack();
        assertNotNull(screen);
        assertInstanceOf(PackMenu.class, server.f_36096_);
        PackMenu client = screen.m_6262_();
        // The screen's menu must be the very menu the local player has open, not a copy.
        assertSame(client, local.f_36096_);
        // The compared field must be equal on the server and client menus, which ties the two
        // together.
        assertEquals(server.f_36096_.f_38840_, client.f_38840_);
        // counts[0] is 5 only if the client menu was filled from the data sent when the menu
        // opened.
        assertEquals(5, client.data.counts[0], "client menu built from the extra data");
    }

    @Test // tab button -> Command(3, id) -> server tab; Display keeps the screen in step
    void tabButtonChangesServerTabAndDisplayFollows() {
        pack();
        PackScreen screen = openPack();
        // Tab buttons are found by the first three characters of the tab's name, so tabNames[2]
        // needs at least three characters or substring throws.
        clickWidget(screen, screen.m_6262_().data.tabNames[2].substring(0, 3));
        tick();
        // The server menu is checked first; the client check after it shows the reply came back
        // within the same tick.
        assertEquals(2, serverMenu().data.tab);
        assertEquals(2, screen.m_6262_().data.tab, "the Display packet reached the client menu");
    }

    @Test // a plain click on a bulk slot withdraws a stack into the carried slot
    void bulkSlotClickWithdraws() {
        PackData d = pack();
        d.deposit(0, new ItemStack(Items.f_42594_, 99));
        wear(d);
        PackScreen screen = openPack();
        clickSlot(screen, screen.m_6262_().f_38839_.get(screen.m_6262_().bulkSlot(0)), 0);
        // From 99 deposited, one plain click carries 64, leaving 99 - 64 = 35 in the bulk count.
        assertEquals(64, serverMenu().m_142621_().m_41613_());
        assertEquals(35, serverMenu().data.counts[0]);
    }

    @Test // Ctrl-click selects the bulk slot (2000 + i)
    void ctrlClickSelectsBulkSlot() {
        PackData d = pack();
        d.deposit(3, new ItemStack(Items.f_42594_, 4));
        wear(d);
        PackScreen screen = openPack();
        // Key code 341 stays held through clickSlot, and release() clears it afterwards.
        InputConstants.HELD.add(341);
        clickSlot(screen, screen.m_6262_().f_38839_.get(screen.m_6262_().bulkSlot(3)), 0);
        assertEquals(3, serverMenu().data.selected);
    }

    @Test // Controls station, then the Smart routing toggle
    void controlsToggleRouting() {
        pack();
        PackScreen screen = openPack();
        clickWidget(screen, "Controls");
        tick();
        assertEquals(7, serverMenu().data.addon);
        boolean before = serverMenu().data.routing;
        clickWidget(screen, "Smart routing");
        tick();
        // Compared with the value read before the click, so the test holds whichever default
        // routing has.
        assertNotEquals(before, serverMenu().data.routing);
    }

    @Test // shift-click stashes an inventory stack into the pack
    void shiftClickStashes() {
        server.m_150109_().m_6836_(0, new ItemStack(Items.f_42594_, 10));
        pack();
        PackScreen screen = openPack();
        // Finds the first player-inventory slot holding the item put into server inventory slot 0.
        Slot cobble = screen.m_6262_().f_38839_.stream().filter(s -> PackScreen.isPlayerInventory(s) && s.m_7993_().m_150930_(Items.f_42594_)).findFirst().orElseThrow();
        InputConstants.HELD.add(340);
        clickSlot(screen, cobble, 0);
        assertTrue(server.m_150109_().m_8020_(0).m_41619_());
        // Sums over all non-player slots, so the test does not depend on which pack slot received
        // the 10 items.
        assertEquals(10, serverMenu().f_38839_.stream().filter(s -> !PackScreen.isPlayerInventory(s) && s.m_7993_().m_150930_(Items.f_42594_))
                .mapToInt(s -> s.m_7993_().m_41613_()).sum(), "stashed in the pack");
    }

    @Test // Alt + right-click toggles an installed upgrade (4000 + slot)
    void altRightClickTogglesUpgrade() {
        pack(new ItemStack(AdventurersPack.PICKUP.get()));
        PackScreen screen = openPack();
        InputConstants.HELD.add(342);
        // Button 1 on menu slot 117; the server check reads index 117 of data.items, so menu and
        // pack indices coincide there.
        clickSlot(screen, screen.m_6262_().f_38839_.get(117), 1);
        assertTrue(serverMenu().data.items.getStackInSlot(117).m_41783_().m_128471_("PackUpgradeDisabled"));
        tick();
        // the tooltip the screen shows for the synced upgrade tells it is off
        assertTrue(screen.m_6262_().f_38839_.get(117).m_7993_().m_41651_(null, null).stream().anyMatch(line -> line.getString().equals("Disabled")));
    }

    @Test // the Craft station (id 40) opens the grid; clicks fill it, the client shows the result, taking it tells the crafter
    void craftGridCraftsEndgameAndTellsCrafter() {
        server.m_150109_().m_6836_(10, new ItemStack(AdventurersPack.ENDGAME_INGOT.get(), 8));
        server.m_150109_().m_6836_(11, new ItemStack(Items.f_42398_));
        pack(new ItemStack(AdventurersPack.CRAFTING.get()));
        PackScreen screen = openPack();
        clickWidget(screen, "Craft");
        tick();
        assertTrue(serverMenu().craftingOpen && screen.m_6262_().craftingOpen);
        PackMenu menu = screen.m_6262_();
        clickSlot(screen, menu.f_38839_.stream().filter(s -> PackScreen.isPlayerInventory(s) && s.m_7993_().m_150930_(AdventurersPack.ENDGAME_INGOT.get())).findFirst().orElseThrow(), 0);
        // One click must carry all 8 items and leave slot 10 empty, not pick up twice.
        assertEquals(8, serverMenu().m_142621_().m_41613_(), "one click picks the stack up once");
        assertTrue(server.m_150109_().m_8020_(10).m_41619_());
        // Button 1 on each of the eight grid slots other than CRAFT + 4 places one item at a time,
        // so the 8 carried items fill exactly those eight.
        for (int i = 0; i < 9; i++) if (i != 4) clickSlot(screen, menu.f_38839_.get(PackMenu.CRAFT + i), 1);
        clickSlot(screen, menu.f_38839_.stream().filter(s -> PackScreen.isPlayerInventory(s) && s.m_7993_().m_150930_(Items.f_42398_)).findFirst().orElseThrow(), 0);
        // The second item from slot 11 goes into the centre, CRAFT + 4, completing the pattern.
        clickSlot(screen, menu.f_38839_.get(PackMenu.CRAFT + 4), 0);
        // The result is read on the client with only clickSlot's tick in between.
        assertTrue(menu.f_38839_.get(PackMenu.RESULT).m_7993_().m_150930_(AdventurersPack.ENDGAME.get()), "the client's result slot shows the lance");
        clickSlot(screen, menu.f_38839_.get(PackMenu.RESULT), 0);
        assertTrue(serverMenu().m_142621_().m_150930_(AdventurersPack.ENDGAME.get()));
        assertTrue(server.getPersistentData().m_128471_("EndgameCrafted"));
        // messages.get(0) requires that the crafting produced at least one message.
        assertTrue(server.messages.get(0).getString().startsWith("Endgame crafted"));
    }

    @Test // Potions station and its Next button (ids 74, 77)
    void vialButtons() {
        pack(new ItemStack(AdventurersPack.PHILTER.get()));
        PackScreen screen = openPack();
        clickWidget(screen, "Potions");
        tick();
        clickWidget(screen, "Next");
        tick();
        assertEquals(3, serverMenu().data.addon);
        // After one Next, the vial index is expected to read 1.
        assertEquals(1, serverMenu().data.vialIndex);
    }

    @Test // Tank button and the second tank (ids 5000, 5011)
    void tankButtons() {
        pack(new ItemStack(AdventurersPack.TANK.get()));
        PackScreen screen = openPack();
        clickWidget(screen, "Tank");
        tick();
        clickWidget(screen, "Tank 2");
        tick();
        assertEquals(14, serverMenu().data.addon);
        // Tank 2 maps to tankIndex 1, so tank indices start at 0.
        assertEquals(1, serverMenu().data.tankIndex);
    }

    @Test // Battery button (id 5012)
    void batteryButton() {
        pack(new ItemStack(AdventurersPack.BATTERY.get()));
        PackScreen screen = openPack();
        clickWidget(screen, "Battery");
        tick();
        assertEquals(16, serverMenu().data.addon);
    }

    @Test // XP button, then Store 100 (ids 5001, 5004)
    void xpStore() {
        pack(new ItemStack(AdventurersPack.XP_BANK.get()));
        // Store 100 is expected to move exactly 100 into xpBank, which the 150 given here has to
        // cover.
        server.m_6756_(150);
        PackScreen screen = openPack();
        clickWidget(screen, "XP");
        tick();
        clickWidget(screen, "Store 100");
        tick();
        assertEquals(100, serverMenu().data.xpBank);
    }

    @Test // Pouches station and the Gem pouch button (ids 90, 91)
    void pouchButtons() {
        pack();
        PackScreen screen = openPack();
        clickWidget(screen, "Pouches");
        tick();
        clickWidget(screen, "Gem");
        tick();
        // The Gem pouch button leaves the menu on addon 9, set after the Pouches station click.
        assertEquals(9, serverMenu().data.addon);
    }

    @Test // Camp station (id 94) shows the camp controls
    void campButton() {
        pack();
        PackScreen screen = openPack();
        clickWidget(screen, "Camp");
        tick();
        assertEquals(12, serverMenu().data.addon);
    }
}
