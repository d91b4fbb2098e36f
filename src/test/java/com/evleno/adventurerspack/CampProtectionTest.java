/*
 * Checks that a deployed camp resists breaking, piston pushes and explosions, and that a player
 * other than the camper cannot fold it. deployCamp runs once and stores the level, camper, anchor
 * and pack data in static fields, so every test works on the same camp and must leave it standing.
 * Each test posts a Forge event on the game bus, then reads the post result or the event's lists
 * to see what the camp handlers cancelled or removed.
 */
package com.evleno.adventurerspack;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.fml.ModLauncher;

/** A deployed camp is kept from breaking, pistons and explosions (CampKit's game-bus handlers). */
class CampProtectionTest {
    static ServerLevel level;
    static FakePlayer camper;
    /** The bed foot, the camp's anchor; far is a plain block away from the camp. */
    static BlockPos base, far = new BlockPos(20, 64, 20);
    /** The camper's pack, its camp kit deployed. */
    static PackData d;

    @BeforeAll
    static void deployCamp() {
        // The mod is started before anything touches its registry objects, such as
        // AdventurersPack.PACK further down.
        ModLauncher.start(Dist.DEDICATED_SERVER);
        level = new ServerLevel(new MinecraftServer());
        camper = FakePlayerFactory.get(level, new GameProfile(UUID.randomUUID(), "Camper"));
        camper.m_6034_(0.5, 64, 0.5);
        camper.m_146922_(0.0F);
        // The anchor is derived from the camper state set by the two calls above, with 3 as the
        // offset, so changing those calls moves the whole camp.
        base = camper.m_20183_().m_5484_(camper.m_6350_(), 3);
        // Writes the block state at the six positions one level below base: x offsets 0 to 2 by z
        // offsets 0 to 1.
        for (int x = 0; x < 3; x++)
            for (int z = 0; z < 2; z++) level.m_7731_(base.m_7918_(x, -1, z), Blocks.f_50069_.m_49966_(), 2);
        // far gets a real block so that the control break event in breakingCampBlockIsCancelled
        // targets something outside the camp.
        level.m_7731_(far, Blocks.f_50069_.m_49966_(), 2);
        d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        d.camp.setStackInSlot(0, new ItemStack(AdventurersPack.CAMP_KIT.get()));
        // Action 0 with the kit in camp slot 0 deploys the camp, and the assertion below checks
        // the anchor block. strangerWithTheKitCannotFoldCamp uses action 1 to try the fold.
        CampKit.action(camper, d, 0);
        assertTrue(level.m_8055_(base).m_60713_(Blocks.f_50028_), "camp deployed");
    }

    @Test
    void breakingCampBlockIsCancelled() {
        BlockEvent.BreakEvent bed = new BlockEvent.BreakEvent(level, base, level.m_8055_(base), camper);
        BlockEvent.BreakEvent stone = new BlockEvent.BreakEvent(level, far, level.m_8055_(far), camper);
        // Forge's post returns true when a handler cancelled the event, so the bed break is
        // refused and the far break goes through.
        assertTrue(MinecraftForge.EVENT_BUS.post(bed));
        assertFalse(MinecraftForge.EVENT_BUS.post(stone));
        assertTrue(level.m_8055_(base).m_60713_(Blocks.f_50028_));
    }

    @Test
    void pistonPushingIntoCampIsCancelled() {
        // The piston sits two positions before base on z and pushes SOUTH (toward +z) through the
        // block placed between them, into the camp. The second event is the same push aimed at
        // far, outside the camp, and must not be cancelled.
        BlockPos piston = base.m_7918_(0, 0, -2);
        level.m_7731_(piston.m_7918_(0, 0, 1), Blocks.f_50069_.m_49966_(), 2);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PistonEvent.Pre(level, piston, Direction.SOUTH, PistonEvent.PistonMoveType.EXTEND)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PistonEvent.Pre(level, far.m_7918_(0, 0, -1), Direction.SOUTH, PistonEvent.PistonMoveType.EXTEND)));
    }

    @Test
    void strangerWithTheKitCannotFoldCamp() {
        FakePlayer stranger = FakePlayerFactory.get(level, new GameProfile(UUID.randomUUID(), "Stranger"));
        stranger.m_6034_(0.5, 64, 0.5);
        // stolen is built from a stack taken from the camper's pack, so the stranger holds the
        // same deployed kit.
        PackData stolen = new PackData(d.owner.m_41777_());
        CampKit.action(stranger, stolen, 1);
        assertTrue(level.m_8055_(base).m_60713_(Blocks.f_50028_));
        // No "Packed" tag on the kit shows the refusal came before the fold wrote anything.
        assertFalse(stolen.camp.getStackInSlot(0).m_41784_().m_128441_("Packed"));
        assertTrue(stranger.messages.get(0).getString().startsWith("Only the camper"));
    }

    @Test
    void explosionSparesCampBlocks() {
        Explosion blast = new Explosion();
        // Three positions derived from base plus far go into the blast's list, and only far may
        // remain after Detonate.
        blast.m_46081_().addAll(List.of(base, base.m_7918_(2, 0, 1), base.m_7495_(), far));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, blast, List.of()));
        assertEquals(List.of(far), blast.m_46081_());
    }
}
