package com.evleno.adventurerspack.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.evleno.adventurerspack.PackData;
import com.evleno.adventurerspack.PackEvents;
import com.evleno.adventurerspack.PackEquipment;
import com.evleno.adventurerspack.Requiem;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** The tool wheel (V, Z), the quick wheel (G), the forms ring and the attack repeat send their request. */
class WheelsTest extends ClientBase {
    @AfterEach
    void release() { InputConstants.HELD.clear(); }

    /** A worn pack with a pickaxe in tool slot 1 (pack slot 109). */
    void toolPack() {
        PackData d = pack();
        d.items.setStackInSlot(109, new ItemStack(Items.f_42422_));
        d.save();
        wear(d);
    }

    @Test // V opens the wheel; aiming at slot 1 and releasing V sends Action(11, 1), the pickaxe is drawn and the wheel stays closed
    void toolKeyWheelDrawsAimedTool() {
        toolPack();
        ClientSetup.TOOL.m_7249_(true);
        press(ClientSetup.TOOL);
        tick();
        ToolWheel wheel = assertInstanceOf(ToolWheel.class, mc.f_91080_);
        render(wheel, 213 + 59, 120 - 34); // six-slot ring: slot 1 sits 60 degrees clockwise from the top
        ClientSetup.TOOL.m_7249_(false);
        wheel.m_7920_(86, 0, 0);
        assertNull(mc.f_91080_);
        assertTrue(server.m_21205_().m_150930_(Items.f_42422_), "the server lent the pickaxe to the hand");
        tick();
        assertNull(mc.f_91080_, "the key's press was spent when the wheel opened");
    }

    @Test // a quick tap of V with nothing aimed sends Action 1, which draws the first usable tool
    void quickTapDrawsFirstTool() {
        toolPack();
        press(ClientSetup.TOOL);
        tick();
        ((ToolWheel) mc.f_91080_).m_7920_(86, 0, 0);
        assertTrue(server.m_21205_().m_150930_(Items.f_42422_));
        server.m_21205_().m_41774_(1); // the lent pickaxe is used up
        tick();
        assertTrue(new PackData(PackEquipment.stack(server)).items.getStackInSlot(109).m_41619_(), "a used-up tool is not rebuilt");
    }

    @Test // attack held with an automatic tool out repeats Action(9, 1); letting go sends Action(9, 0), which hands the tool back
    void attackReleaseReturnsAutomaticTool() {
        toolPack();
        BlockPos stone = server.m_20183_().m_7918_(0, 0, 2);
        level.m_7731_(stone, Blocks.f_50069_.m_49966_(), 3);
        PackEvents.selectTool(server, stone);
        tick();
        mc.f_91066_.f_92096_.m_7249_(true);
        for (int i = 0; i < 8; i++) tick();
        assertTrue(server.m_21205_().m_150930_(Items.f_42422_), "the held attack keeps the pickaxe out");
        mc.f_91066_.f_92096_.m_7249_(false);
        tick();
        assertFalse(server.m_21205_().m_150930_(Items.f_42422_), "letting go hands it back to the pack");
    }

    @Test // Z with a pack opens the same wheel; once the key is up (polled through GLFW) it commits the aim
    void formsKeyWheelCommitsWhenReleased() throws InterruptedException {
        toolPack();
        press(ClientSetup.FORMS);
        tick();
        ToolWheel wheel = assertInstanceOf(ToolWheel.class, mc.f_91080_);
        render(wheel, 213 + 59, 120 - 34);
        Thread.sleep(300);
        render(wheel, 213 + 59, 120 - 34);
        assertNull(mc.f_91080_);
        assertTrue(server.m_21205_().m_150930_(Items.f_42422_));
    }

    @Test // G held opens the quick wheel; aiming right (slice 2) and releasing G sends Action(6, 2)
    void quickWheelSelectsTab() {
        pack();
        InputConstants.HELD.add(71);
        press(ClientSetup.WHEEL);
        tick();
        QuickWheel wheel = assertInstanceOf(QuickWheel.class, mc.f_91080_);
        render(wheel, 213 + 70, 120);
        InputConstants.HELD.remove(71);
        render(wheel, 213 + 70, 120);
        assertNull(mc.f_91080_);
        assertEquals(2, new PackData(PackEquipment.stack(server)).tab);
    }

    @Test // without a pack, Z opens RequiemScreen for the held form; key 8 sends WeaponForm and the server item becomes the shortbow
    void formsKeyOpensRequiemScreen() {
        server.m_150109_().m_6836_(0, new ItemStack(Requiem.item(0)));
        tick();
        press(ClientSetup.FORMS);
        tick();
        RequiemScreen ring = assertInstanceOf(RequiemScreen.class, mc.f_91080_);
        ring.m_7933_(56, 0, 0);
        assertNull(mc.f_91080_);
        assertEquals(2, Requiem.form(server.m_21205_()));
        tick();
        assertEquals(2, Requiem.form(local.m_21205_()), "the new form reached the client");
    }
}
