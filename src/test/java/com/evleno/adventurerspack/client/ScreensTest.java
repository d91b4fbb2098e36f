/*
 * Checks the client-side pieces around the pack. GuideScreen is navigated by key and mouse, and
 * its private selection is read with the reflective selected() helper. HandState and Equipment
 * packets must land in ClientMirror and the local PackEquipment. A player who starts tracking
 * another must receive a copy of that player's worn pack. Mixins change slot hover boxes and slot
 * highlighting only inside PackScreen. Some assertions follow a send with no tick, so those
 * packets reach the client at once.
 */
package com.evleno.adventurerspack.client;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.UUID;

import org.anti_ad.mc.ipnext.event.SlotHighlightHandler;
import org.junit.jupiter.api.Test;

import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.ClientMirror;
import com.evleno.adventurerspack.Network;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackEquipment;
import com.evleno.adventurerspack.PackItem;
import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The field guide, the server's mirror packets and the client mixins. */
class ScreensTest extends ClientBase {
    static int selected(GuideScreen guide) throws ReflectiveOperationException {
        // The field is found by the name "selected", so renaming it breaks this test only when it
        // runs.
        Field f = GuideScreen.class.getDeclaredField("selected");
        f.setAccessible(true);
        return f.getInt(guide);
    }

    @Test // using the guide on the client opens GuideScreen; Down and a click on a row move between topics
    void fieldGuideOpensAndMovesBetweenTopics() throws ReflectiveOperationException {
        local.m_150109_().m_6836_(local.m_150109_().f_35977_, new ItemStack(AdventurersPack.GUIDE.get()));
        // Using the main-hand stack on the client level is expected to set GuideScreen as the
        // current screen directly.
        local.m_21205_().m_41682_(mc.f_91073_, local, InteractionHand.MAIN_HAND);
        GuideScreen guide = assertInstanceOf(GuideScreen.class, mc.f_91080_);
        render(guide, 100, 100);
        // The first key code moves the selection from 0 to 1 and the second moves it back to 0.
        guide.m_7933_(264, 0, 0);
        assertEquals(1, selected(guide));
        guide.m_7933_(265, 0, 0);
        assertEquals(0, selected(guide));
        // With a 427 by 240 window this gives min(1, 415 / 560 ≈ 0.741, 228 / 372 ≈ 0.613) ≈
        // 0.613, which stays above the 0.55 floor.
        float s = Math.min(1f, Math.min((427 - 12f) / 560, (240 - 12f) / 372)); // the guide's own fit, floored at 0.55
        s = Math.max(0.55f, s);
        // With s ≈ 0.613: left = (696 - 560) / 2 = 68 and top = (391 - 372) / 2 = 9 in integer
        // division.
        int left = ((int) (427 / s) - 560) / 2, top = ((int) (240 / s) - 372) / 2;
        // Row 3 starts 34 + 3 * 20 units below top, and +5 lands inside it: y = (9 + 99) * s ≈
        // 66.2 and x = 88 * s ≈ 53.9 in window units.
        guide.m_6375_((left + 20) * s, (top + 34 + 3 * 20 + 5) * s, 0);
        assertEquals(3, selected(guide));
    }

    @Test // HandState sets the tool mirror and the client's PackEquipment tool slot
    void handStateMirrorsTool() {
        Network.sendToolHand(server, true, 3, 2, ItemStack.f_41583_, new ItemStack(Items.f_42422_), true);
        // Checked with no tick after the send, so the HandState packet is applied on the client at
        // once.
        assertTrue(ClientMirror.toolActive && ClientMirror.toolManual);
        assertEquals(2, ClientMirror.toolSlot);
        PackEquipment eq = PackEquipment.get(local);
        assertTrue(eq.toolEnabled);
        assertEquals(2, eq.toolHotbarSlot);
        assertTrue(eq.tool.getStackInSlot(0).m_150930_(Items.f_42422_));
    }

    @Test // the server's Equipment sync reaches the client's PackEquipment
    void equipmentMirrorsWornPack() {
        pack();
        assertInstanceOf(PackItem.class, PackEquipment.stack(local).m_41720_());
        // After being applied, the pending equipment stack in ClientMirror must be cleared to
        // null.
        assertNull(ClientMirror.equipment, "the pending stack was applied and dropped");
    }

    @Test // a player who starts watching another gets that player's worn pack without its contents
    void watcherGetsWornPackToShow() {
        ServerPlayer other = new ServerPlayer(level.m_7654_(), level, new GameProfile(UUID.randomUUID(), "Other"));
        level.m_7967_(other);
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        d.deposit(0, new ItemStack(Items.f_42594_, 5));
        PackEquipment.get(other).items.setStackInSlot(0, d.owner);
        // The client-side player gets the server player's UUID and the value read from other on
        // the next line, so the client can match the tracked player's data to this entity.
        Player seen = new Player(mc.f_91073_, BlockPos.f_121853_, 0, new GameProfile(other.m_20148_(), "Other")) {};
        seen.m_20234_(other.m_19879_());
        mc.f_91073_.m_7967_(seen);
        // The tracking event is posted by hand with the test's server player as the watcher.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(server, other));
        tick();
        PackData shown = new PackData(PackEquipment.stack(seen));
        assertInstanceOf(PackItem.class, shown.owner.m_41720_());
        // Five items were deposited on the server, but the watcher's copy must show a count of 0.
        assertEquals(0, shown.counts[0], "the watcher sees the pack, not what it holds");
    }

    @Test // in PackScreen, player slots hover over their enlarged box and neither pack slots nor IPN highlight
    void mixinsChangeHoverAndHighlightForPackSlotsOnly() {
        pack();
        PackScreen screen = openPack();
        float s = screen.getUiScale();
        Slot player = screen.m_6262_().f_38839_.get(140), bulk = screen.m_6262_().f_38839_.get(screen.m_6262_().bulkSlot(0));
        // 20 units in on both axes lies inside a 22-unit box, so the player slot must count as
        // hovered.
        render(screen, (int) Math.ceil((screen.getGuiLeft() + player.f_40220_ + 20) * s), (int) Math.ceil((screen.getGuiTop() + player.f_40221_ + 20) * s));
        assertSame(player, screen.getSlotUnderMouse(), "the 22-unit player slot is hovered 20 units in");
        // 20 units across but only 8 down lies outside a 16-unit box, so the bulk slot must not be
        // hovered.
        render(screen, (int) Math.ceil((screen.getGuiLeft() + bulk.f_40220_ + 20) * s), (int) Math.ceil((screen.getGuiTop() + bulk.f_40221_ + 8) * s));
        assertNotSame(bulk, screen.getSlotUnderMouse(), "other slots keep the 16-unit box");
        assertFalse(bulk.m_280329_());
        assertFalse(player.m_280329_());
        // Slot 9 of the local player's other menu must stay highlightable while PackScreen is
        // open.
        assertTrue(local.f_36095_.f_38839_.get(9).m_280329_(), "a slot of another menu stays highlightable");
        SlotHighlightHandler ipn = new SlotHighlightHandler();
        ipn.onBackgroundRender();
        assertFalse(ipn.getEnabled());
        // The passes counter shows whether the handler ran its highlight pass; it stays 0 while
        // PackScreen is open.
        assertEquals(0, ipn.passes, "no IPN highlight pass while the pack screen is open");
        mc.m_91152_(new GuideScreen());
        ipn.onBackgroundRender();
        assertTrue(ipn.getEnabled(), "another screen keeps the handler's own answer");
        // Once GuideScreen is the current screen, the same handler instance runs one pass.
        assertEquals(1, ipn.passes);
    }
}
