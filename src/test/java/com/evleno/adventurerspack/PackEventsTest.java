/*
 * Covers pack jobs that start from game events and server ticks: item pickup and pulling, feeding,
 * map updates, hotbar restocking, the worn pack on death and clone, and chestplate flight and
 * gliding. Each test makes its own player in this instance's level and builds a pack with pack in
 * inventory slot 9. It advances the world with tick(n), then reads results through reread, a new
 * PackData over slot 9. The death and clone tests put the pack in PackEquipment slot 0 instead.
 */
package com.evleno.adventurerspack;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundMapItemDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLauncher;

/** Pack jobs that start from game events and player ticks, reached through the game event bus. */
class PackEventsTest {
    /**
     * An instance field, so under JUnit's default per-method instances no entities or packets
     * carry over between tests.
     */
    ServerLevel level = new ServerLevel(new MinecraftServer());

    @BeforeAll
    static void start() { ModLauncher.start(Dist.DEDICATED_SERVER); }

    ServerPlayer player() {
        ServerPlayer p = new ServerPlayer(level.m_7654_(), level, new GameProfile(UUID.randomUUID(), "Tester"));
        level.m_7967_(p);
        return p;
    }

    /** A pack in inventory slot 9 with the given upgrades in the rune/gear sockets and 1 cobblestone in bulk slot 0. */
    static PackData pack(ServerPlayer p, ItemStack... upgrades) {
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // Upgrades fill sockets in this order: the first goes to 117, the second to 118, the third
        // to 114. provisionPouchFeedsHungryPlayer passes two empty stacks to reach 114. A fourth
        // upgrade would run past the array.
        int[] sockets = {117, 118, 114};
        for (int i = 0; i < upgrades.length; i++) d.items.setStackInSlot(sockets[i], upgrades[i]);
        // This single item is why bulk counts start at 1: 20 picked up gives 21, and 5 pulled in
        // gives 6.
        d.deposit(0, new ItemStack(Items.f_42594_));
        p.m_150109_().m_6836_(9, d.owner);
        return d;
    }

    static PackData reread(ServerPlayer p) { return new PackData(p.m_150109_().m_8020_(9)); }

    /**
     * Advances the level n times in a row, so handlers that run on an interval get their chance.
     */
    void tick(int n) { for (int i = 0; i < n; i++) level.m_8793_(() -> true); }

    @Test
    void pickupRuneTakesTouchedItems() {
        ServerPlayer p = player();
        pack(p, new ItemStack(AdventurersPack.PICKUP.get()));
        ItemEntity drop = new ItemEntity(level, 0, 0, 0, new ItemStack(Items.f_42594_, 20));
        level.m_7967_(drop);
        // Touching the drop with the rune present sends all 20 into bulk slot 0 (1 + 20 = 21) and
        // removes the entity. Inventory slot 0 stays free of it.
        drop.m_6123_(p);
        assertEquals(21, reread(p).counts[0]);
        assertFalse(drop.m_6084_());
        assertFalse(p.m_150109_().m_8020_(0).m_150930_(Items.f_42594_), "not in the inventory");
    }

    @Test
    void gatheringRunePullsNearbyItems() {
        ServerPlayer p = player();
        // With pickup and magnet, the drop 3 away is pulled in within 10 ticks, while the one 30
        // away is out of reach and stays.
        pack(p, new ItemStack(AdventurersPack.PICKUP.get()), new ItemStack(AdventurersPack.MAGNET.get()));
        ItemEntity near = new ItemEntity(level, 3, 0, 0, new ItemStack(Items.f_42594_, 5));
        ItemEntity far = new ItemEntity(level, 30, 0, 0, new ItemStack(Items.f_42594_, 7));
        level.m_7967_(near);
        level.m_7967_(far);
        tick(10);
        assertEquals(6, reread(p).counts[0]);
        assertFalse(near.m_6084_());
        assertTrue(far.m_6084_());
    }

    @Test
    void provisionPouchFeedsHungryPlayer() {
        ServerPlayer p = player();
        // Two empty stacks skip sockets 117 and 118, so the feeding upgrade lands in 114. Three
        // food items go into pouch storage 2.
        PackData d = pack(p, ItemStack.f_41583_, ItemStack.f_41583_, new ItemStack(AdventurersPack.FEEDING.get()));
        d.pouchStorage[2].insertItem(0, new ItemStack(Items.f_42410_, 3), false);
        p.m_150109_().m_6836_(9, d.owner);
        p.m_36324_().m_38705_(10);
        tick(20);
        // The food level rises from 10 to 14 while the pouch drops from 3 to 2: one item eaten in
        // 20 ticks.
        assertEquals(14, p.m_36324_().m_38702_());
        assertEquals(2, reread(p).pouchStorage[2].getStackInSlot(0).m_41613_());
    }

    @Test
    void openPackKeepsPouchedMapUpdated() {
        ServerPlayer p = player();
        PackData d = pack(p);
        ItemStack map = new ItemStack(Items.f_42573_);
        // The map stack's tag holds id 7, which matches the "map_7" data added below. With the
        // pack open, ticking must send a map data packet for id 7 to the player's connection.
        map.m_41784_().m_128405_("map", 7);
        d.pouches.setStackInSlot(3, new ItemStack(AdventurersPack.CARTOGRAPHER.get()));
        d.pouchStorage[3].insertItem(0, map, false);
        p.m_150109_().m_6836_(9, d.owner);
        level.m_8895_().m_164855_("map_7", new MapItemSavedData());
        PackItem.open(p, 9);
        tick(5);
        assertTrue(p.f_8906_.sent.contains(new ClientboundMapItemDataPacket(7)));
    }

    @Test
    void restockRuneRefillsHotbar() {
        ServerPlayer p = player();
        PackData d = pack(p, new ItemStack(AdventurersPack.RESTOCK.get()));
        // 99 more gives 100 in bulk slot 0. Filling hotbar slot 0 from 10 to 64 takes 54, leaving
        // 100 − 54 = 46.
        d.deposit(0, new ItemStack(Items.f_42594_, 99));
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42594_, 10));
        tick(20);
        assertEquals(64, p.m_150109_().m_8020_(0).m_41613_());
        assertEquals(46, reread(p).counts[0]);
    }

    @Test
    void wornPackDropsOnDeath() {
        ServerPlayer p = player();
        PackEquipment.get(p).items.setStackInSlot(0, new ItemStack(AdventurersPack.PACK.get()));
        // 100 damage kills the player. The worn pack must leave PackEquipment and appear as an
        // item entity within 4 of the origin.
        p.m_6469_(new DamageSource("generic", null, null), 100);
        assertTrue(PackEquipment.stack(p).m_41619_());
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(BlockPos.f_121853_).m_82400_(4))
                .stream().anyMatch(i -> i.m_32055_().m_41720_() instanceof PackItem));
    }

    @Test
    void keepInventoryKeepsWornPack() {
        ServerPlayer p = player();
        // With this game rule on, the same death keeps the pack in PackEquipment and drops
        // nothing.
        level.m_46469_().m_46170_(GameRules.f_46133_).m_46246_(true, level.m_7654_());
        PackEquipment.get(p).items.setStackInSlot(0, new ItemStack(AdventurersPack.PACK.get()));
        p.m_6469_(new DamageSource("generic", null, null), 100);
        assertTrue(PackEquipment.stack(p).m_41720_() instanceof PackItem);
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(BlockPos.f_121853_).m_82400_(4)).isEmpty());
    }

    @Test
    void cloneCarriesWornPack() {
        ServerPlayer old = player(), respawned = player();
        PackEquipment.get(old).items.setStackInSlot(0, new ItemStack(AdventurersPack.PACK.get()));
        // Posting Clone from the old player to the respawned one must carry the worn pack over.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, false));
        assertTrue(PackEquipment.stack(respawned).m_41720_() instanceof PackItem);
    }

    @Test
    void cursiumChestplateGrantsFlightWhileWorn() {
        ServerPlayer p = player();
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(AdventurersPack.CURSIUM_CHESTPLATE.get()));
        // One tick after the Cursium chestplate is worn, the first flag is set. Removing it clears
        // both flags, including the second one set by hand just above.
        tick(1);
        assertTrue(p.m_150110_().f_35936_);
        p.m_150110_().f_35935_ = true;
        p.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        tick(1);
        assertFalse(p.m_150110_().f_35936_);
        assertFalse(p.m_150110_().f_35935_);
        // Here the flag is already set before the chestplate goes on, so removing the chestplate
        // must not clear it.
        p.m_150110_().f_35936_ = true; // flight given by another source
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(AdventurersPack.CURSIUM_CHESTPLATE.get()));
        tick(1);
        p.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        tick(1);
        assertTrue(p.m_150110_().f_35936_, "taking the chestplate off leaves the other source's flight");
    }

    @Test
    void wingedIgnisChestplateGlidesAndFlapsItsWings() {
        ServerPlayer p = player();
        ItemStack wings = new ItemStack(AdventurersPack.IGNIS_CHESTPLATE_ELYTRA.get());
        wings.m_41784_().m_128362_("az_id", UUID.randomUUID()); // as the armour renderer stamps it
        p.m_8061_(EquipmentSlot.CHEST, wings);
        p.m_36320_();
        tick(1);
        assertTrue(p.m_21255_(), "keeps gliding");
        // The last AzureLib command sent must target this exact stack (reference equality) with
        // the "flying" animation.
        AzCommand.Sent last = AzCommand.SENT.get(AzCommand.SENT.size() - 1);
        assertTrue(last.stack() == wings && last.command().animation().equals("flying"));
        // Swapping to the wingless chestplate ends gliding after one tick.
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(AdventurersPack.IGNIS_CHESTPLATE.get()));
        tick(1);
        assertFalse(p.m_21255_(), "a wingless chestplate cannot glide");
    }
}
