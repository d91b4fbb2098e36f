/*
 * Drives each client key binding through ClientBase's press and tick helpers, then checks what the
 * server did: the opened menu, the selected bulk slot, the preset, the off hand and a thrown
 * potion. Most tests first prepare a worn pack with pack() or wear(). worn() then rereads the
 * server's equipped stack, so assertions see what the server stored rather than the test's own
 * PackData.
 */
package com.evleno.adventurerspack.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.evleno.adventurerspack.AdventurersPack;
import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackEquipment;
import com.evleno.adventurerspack.PackMenu;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The client keys (ClientEvents) and the inventory redirect, each reaching the server through Network.Action. */
class KeysTest extends ClientBase {
    /**
     * A new PackData is built from the server player's equipped stack on each call, so it picks up
     * changes made during the preceding tick.
     */
    PackData worn() { return new PackData(PackEquipment.stack(server)); }

    @Test
    void inventoryKeyOpensThePackInstead() {
        pack();
        press(mc.f_91066_.f_92092_);
        // The tick carries the key's action to the server and the resulting menu and screen back
        // to the client.
        tick();
        assertInstanceOf(PackScreen.class, mc.f_91080_);
        assertInstanceOf(PackMenu.class, server.f_36096_);
    }

    @Test // Action 10 -> VanillaReady -> one InventoryScreen, whose "Pack inventory" button goes back (Action 0)
    void vanillaButtonOpensOneInventoryScreen() {
        pack();
        clickWidget(openPack(), "Vanilla inventory");
        // The two server menu fields are expected to be the same object right after the click,
        // before any tick, so closing the pack happens within the click itself.
        assertSame(server.f_36095_, server.f_36096_, "the server closed the pack menu");
        tick();
        InventoryScreen inv = assertInstanceOf(InventoryScreen.class, mc.f_91080_);
        AbstractWidget button = (AbstractWidget) inv.m_6702_().stream()
                .filter(w -> w instanceof AbstractWidget a && a.m_6035_().getString().equals("Pack inventory")).findFirst().orElseThrow();
        // The click lands one unit inside the button's top-left corner, in the coordinates the
        // widget reports.
        inv.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0);
        assertInstanceOf(PackScreen.class, mc.f_91080_);
        mc.f_91080_.m_7379_();
        tick();
        // The pack screen was closed and a tick passed, so this new InventoryScreen is set from a
        // clean state; the assertion below expects it to be replaced.
        mc.m_91152_(new InventoryScreen(local));
        assertInstanceOf(PackScreen.class, mc.f_91080_, "a later InventoryScreen is redirected to the pack");
    }

    @Test // CYCLE: Action 2 selects the next bulk slot holding a block
    void cycleKeySelectsNextBlock() {
        PackData d = pack();
        d.deposit(0, new ItemStack(Items.f_42594_, 3));
        // Only bulk slots 0 and 4 hold items, and the assertion expects one cycle to land on 4.
        d.deposit(4, new ItemStack(Items.f_42329_, 3));
        wear(d);
        press(ClientSetup.CYCLE);
        tick();
        assertEquals(4, worn().selected);
    }

    @Test // PRESET: Action 4 applies the next preset
    void presetKeyAppliesNextPreset() {
        // The preset is read from the fresh pack before the key is pressed, so the check is
        // relative to that starting value, whatever it is.
        int before = pack().preset;
        press(ClientSetup.PRESET);
        tick();
        assertEquals(before + 1, worn().preset);
    }

    @Test // OFFHAND: Action 3 swaps the off hand with the pack's off-hand slots
    void offhandKeyCyclesOffhand() {
        PackData d = pack();
        d.offhand.setStackInSlot(0, new ItemStack(Items.f_42000_, 8));
        // save() runs before wear(d) so the off-hand slot change is in the stack that gets worn.
        d.save();
        wear(d);
        press(ClientSetup.OFFHAND);
        tick();
        assertTrue(server.m_21206_().m_150930_(Items.f_42000_));
    }

    @Test // VIAL: Action 7 throws the selected splash vial
    void vialKeyThrowsSplashVial() {
        PackData d = pack(new ItemStack(AdventurersPack.PHILTER.get()));
        d.vials.setStackInSlot(0, new ItemStack(Items.f_42736_));
        d.save();
        wear(d);
        press(ClientSetup.VIAL);
        tick();
        // Any potion entity inside the box from -5 to 5 on each axis counts, and one tick must be
        // enough for it to be spawned.
        assertFalse(level.m_6443_(ThrownPotion.class, new net.minecraft.world.phys.AABB(-5, -5, -5, 5, 5, 5), e -> true).isEmpty());
    }
}
