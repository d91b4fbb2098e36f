/*
 * Drives the expedition dock block through block use and block replacement, as a player and the
 * level would. Covers docking a pack, opening its menu, taking it back and dropping it when the
 * block is replaced. Each test gets its own level from the instance fields. dockPack must run
 * first: it places the dock, docks one pack from a held stack of two, and keeps the DockEntity in
 * dock for the assertions.
 */
package com.evleno.adventurerspack;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLauncher;

/** The expedition dock driven through block use and block replacement, as the level does. */
class DockTest {
    /**
     * An instance field, so under JUnit's default per-method instances each test starts from an
     * empty level.
     */
    final ServerLevel level = new ServerLevel(new MinecraftServer());
    final BlockPos pos = new BlockPos(1, 0, 1);
    DockEntity dock;

    @BeforeAll
    static void start() { ModLauncher.start(Dist.DEDICATED_SERVER); }

    ServerPlayer player(boolean sneaking) {
        // Overrides m_6144_ to return the given flag. sneakUseTakesPackBackOnceClosed passes true
        // for its second player.
        ServerPlayer p = new ServerPlayer(level.m_7654_(), level, new GameProfile(UUID.randomUUID(), "Docker")) {
            @Override public boolean m_6144_() { return sneaking; }
        };
        level.m_7967_(p);
        return p;
    }

    InteractionResult use(ServerPlayer p) {
        // Uses the block state at pos, with a hit on the top face at its centre (1.5, 1, 1.5), so
        // no wrapper code sits between the test and the block's handling.
        return level.m_8055_(pos).m_60664_(level, p, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(1.5, 1, 1.5), Direction.UP, pos, false));
    }

    /** Places the dock and docks a pack from a player's hand, two packs held so one stays. */
    ServerPlayer dockPack() {
        level.m_7731_(pos, AdventurersPack.DOCK.get().m_49966_(), 3);
        dock = (DockEntity) level.m_7702_(pos);
        ServerPlayer p = player(false);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(AdventurersPack.PACK.get(), 2));
        // Holding two shows that docking takes exactly one: the dock then holds 1 and the hand
        // keeps 1.
        assertEquals(InteractionResult.CONSUME, use(p));
        assertEquals(1, dock.pack.m_41613_());
        assertEquals(1, p.m_21205_().m_41613_());
        return p;
    }

    @Test
    void useOpensDockedPackMenu() {
        ServerPlayer p = dockPack();
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(p);
        // The pattern variable checks that the opened menu is a PackMenu tied to this very dock
        // entity.
        assertTrue(p.f_36096_ instanceof PackMenu m && m.dock == dock);
    }

    @Test
    void sneakUseTakesPackBackOnceClosed() {
        ServerPlayer owner = dockPack(), sneaker = player(true);
        owner.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(owner);
        // A sneaking use while the owner still has the docked pack's menu open must leave the pack
        // in the dock.
        use(sneaker);
        assertFalse(dock.pack.m_41619_(), "kept while its menu is open");
        owner.m_6915_();
        // After the owner's menu is closed, the same sneaking use empties the dock and puts the
        // pack in the sneaker's main hand.
        use(sneaker);
        assertTrue(dock.pack.m_41619_());
        assertTrue(sneaker.m_21205_().m_41720_() instanceof PackItem);
    }

    @Test
    void replacingDockDropsPack() {
        dockPack();
        // Replacing the dock with another block state must empty the entity and drop the pack as
        // an item entity within one block of pos.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        assertTrue(dock.pack.m_41619_());
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1)).stream()
                .anyMatch(i -> i.m_32055_().m_41720_() instanceof PackItem));
    }
}
