/*
 * Sends each mod message over the channel between a server player and a client LocalPlayer joined
 * to it, and checks what arrives on the other side. join runs before every test. It creates a
 * fresh ServerLevel and ServerPlayer, then a ClientLevel and LocalPlayer with the server player's
 * UUID, links them with local.join(sp), and installs them as the client's level and player.
 * Server-side results are read back from sp's inventory, held item and open menu. Results on the
 * client are read from ClientMirror.
 */
package com.evleno.adventurerspack;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLauncher;
import net.minecraftforge.network.PacketDistributor;

/** Each message over the loopback channel: a client joined to a server player, as the stand-in client runs. */
class NetworkTest {
    ServerLevel level;
    ServerPlayer sp;
    LocalPlayer local;

    @BeforeAll
    static void start() { ModLauncher.start(Dist.CLIENT); }

    @BeforeEach
    void join() {
        level = new ServerLevel(new MinecraftServer());
        sp = new ServerPlayer(level.m_7654_(), level, new GameProfile(UUID.randomUUID(), "Net"));
        level.m_7967_(sp);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        // The LocalPlayer takes sp's UUID so the client and server players are the same person.
        local = new LocalPlayer(mc.f_91073_, new GameProfile(sp.m_20148_(), "Net"));
        local.join(sp);
        mc.f_91073_.m_7967_(local);
        mc.f_91074_ = local;
        mc.m_91152_(null);
    }

    /**
     * Puts a fresh pack in inventory slot 9. Tests re-read that slot with a new PackData to see
     * what the server's handlers stored.
     */
    PackData pack() {
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        sp.m_150109_().m_6836_(9, d.owner);
        return d;
    }

    @Test
    void glideRightClickFiresRocketFromQuiver() {
        PackData d = pack();
        // A quiver section in slot 0 with 5 of an item in quiver slot 0. One rocket firing takes
        // the count from 5 to 4.
        d.sections.setStackInSlot(0, new ItemStack(AdventurersPack.QUIVER.get()));
        d.quiver.setStackInSlot(0, new ItemStack(Items.f_42688_, 5));
        // Both sides are put in the same state before the right-click, since the click is made on
        // the client and handled on the server.
        sp.m_36320_();
        local.m_36320_();
        // A high tick count on the first player sets up the respawn check below. The new player's
        // count starts fresh, and a time recorded against the old player must not block its
        // rocket.
        sp.f_19797_ = 1000; // late in the session
        // The right-click is posted with the local player, so the rocket request has to cross the
        // channel to reach sp.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(local, InteractionHand.MAIN_HAND));
        assertEquals(1, level.m_45976_(FireworkRocketEntity.class, new AABB(BlockPos.f_121853_).m_82400_(3)).size());
        assertEquals(4, new PackData(sp.m_150109_().m_8020_(9)).quiver.getStackInSlot(0).m_41613_());
        // The respawned player has the same UUID, inherits the slot 9 pack and is rejoined by
        // local, so the second click must give a second rocket nearby.
        ServerPlayer respawned = new ServerPlayer(level.m_7654_(), level, new GameProfile(sp.m_20148_(), "Net"));
        respawned.m_150109_().m_6836_(9, sp.m_150109_().m_8020_(9));
        level.m_7967_(respawned);
        local.join(respawned);
        respawned.m_36320_();
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(local, InteractionHand.MAIN_HAND));
        assertEquals(2, level.m_45976_(FireworkRocketEntity.class, new AABB(BlockPos.f_121853_).m_82400_(3)).size(), "a respawned player's fresh tick count is not held back");
    }

    @Test
    void builderBeltCyclesAndPlacesSelectedBlock() {
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // The builder goes in socket 114 and 5 of an item go into bulk slot 3. Preset 2 is applied
        // and the pack is put in slot 0, where sp's held-item read finds it.
        d.items.setStackInSlot(114, new ItemStack(AdventurersPack.BUILDER.get()));
        d.deposit(3, new ItemStack(Items.f_41905_, 5));
        d.applyPreset(2);
        sp.m_150109_().m_6836_(0, d.owner);
        // Action 2 cycles the belt's selection, landing on bulk slot 3.
        Network.CHANNEL.sendToServer(new Network.Action(2));
        assertEquals(3, new PackData(sp.m_21205_()).selected);
        BlockPos ground = new BlockPos(4, 63, 4);
        sp.m_21205_().m_41661_(new UseOnContext(sp, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(4.5, 64, 4.5), Direction.UP, ground, false)));
        assertTrue(level.m_8055_(ground).m_60713_(Blocks.f_50069_));
        // Placing one block draws it from the pack: slot 3 goes from 5 to 4, and the held item is
        // still the pack.
        assertEquals(4, new PackData(sp.m_21205_()).counts[3]);
        assertTrue(sp.m_21205_().m_41720_() instanceof PackItem);
    }

    @Test
    void commandRenamesTabAndTracksProject() {
        pack();
        // The commands below act on the menu opened for the pack in slot 9, and their results are
        // read back from that slot.
        PackItem.open(sp, 9);
        // Command kind 1 renames tab 2 to "Ores". Kind 2 sets project 0 to the item the id string
        // names.
        Network.CHANNEL.sendToServer(new Network.Command(1, 2, "Ores"));
        Network.CHANNEL.sendToServer(new Network.Command(2, 0, "minecraft:diamond"));
        PackData saved = new PackData(sp.m_150109_().m_8020_(9));
        assertEquals("Ores", saved.tabNames[2]);
        assertEquals(Items.f_42415_, saved.projectItems[0]);
    }

    @Test
    void screenButtonReachesOnlyItsOwnMenu() {
        pack();
        PackItem.open(sp, 9);
        // Kind 3 carries a container id as text. An id one above the open menu's is treated as
        // stale, so the tab stays 0. The correct id then switches it to 2.
        Network.CHANNEL.sendToServer(new Network.Command(3, 2, Integer.toString(sp.f_36096_.f_38840_ + 1)));
        assertEquals(0, ((PackMenu) sp.f_36096_).data.tab, "a stale screen's button is ignored");
        Network.CHANNEL.sendToServer(new Network.Command(3, 2, Integer.toString(sp.f_36096_.f_38840_)));
        assertEquals(2, new PackData(sp.m_150109_().m_8020_(9)).tab);
    }

    @Test
    void displayFollowsOpenPackMenu() {
        pack();
        PackItem.open(sp, 9);
        // Broadcasting the open menu must carry its container id and the pack's displayTag into
        // ClientMirror.
        sp.f_36096_.m_38946_();
        assertEquals(sp.f_36096_.f_38840_, ClientMirror.containerId);
        assertEquals(new PackData(sp.m_150109_().m_8020_(9)).displayTag(), ClientMirror.tag);
    }

    @Test
    void weaponFormTransformsHeldRequiem() {
        sp.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(AdventurersPack.REQUIEM.get()));
        // The first form change turns the held Requiem into the spear. A second message with a
        // different last argument is refused as stale, so the spear stays.
        Network.CHANNEL.sendToServer(new Network.WeaponForm(0, 0, 1));
        assertTrue(sp.m_21205_().m_150930_(AdventurersPack.REQUIEM_SPEAR.get()));
        Network.CHANNEL.sendToServer(new Network.WeaponForm(0, 0, 2));
        assertTrue(sp.m_21205_().m_150930_(AdventurersPack.REQUIEM_SPEAR.get()), "stale form refused");
    }

    @Test
    void vanillaReadyReachesClient() {
        // Cleared first so the assertion proves this message set it. PLAYER targets sp, whose
        // connection is joined to local.
        ClientMirror.vanillaReady = false;
        Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new Network.VanillaReady());
        assertTrue(ClientMirror.vanillaReady);
    }
}
