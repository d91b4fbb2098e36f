/*
 * Game tests for a tool taken from a pack's kit and held in separate tool equipment while the
 * hotbar stays untouched. Each test builds a fake player with one stack in slot 0 and a pack in
 * slot 9 whose kit slot 108 holds a tool. It then drives ToolHand (equip, draw, tick, restore) or
 * a pack event and checks the main hand, the hotbar, ToolEquipment and the saved pack contents.
 * Every test calls restore or otherwise stows the tool before finishing, so no tool session is
 * left open.
 */
package com.evleno.adventurerspack;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.entity.living.LivingSwapItemsEvent;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("adventurerspack_tools")
@PrefixGameTestTemplate(false)
public class ToolEquipmentTests {
    /**
     * Each call makes a fake player with a fresh random UUID, so two calls in one test give two
     * distinct players. Slot 0 always starts with the same stack, which later tests compare
     * against after stowing.
     */
    private static ServerPlayer player(GameTestHelper helper) {
        var player = FakePlayerFactory.get(helper.m_177100_(),
                new GameProfile(UUID.randomUUID(), "ToolEquipment"));
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42386_));
        return player;
    }

    /**
     * Puts a new pack in slot 9 and writes a tool into kit slot 108. The save call must come
     * before equip, since later checks reread the pack through a fresh PackData and would not see
     * unsaved changes.
     */
    private static PackData kit(ServerPlayer player) {
        var pack = new ItemStack(AdventurersPack.PACK.get());
        player.m_150109_().m_6836_(9, pack);
        var data = PackItem.data(player, pack);
        data.items.setStackInSlot(108, new ItemStack(Items.f_42390_));
        data.save();
        return data;
    }

    @GameTest(m_177046_ = "empty")
    public static void equipmentDoesNotOccupyHotbar(GameTestHelper helper) {
        var player = player(helper);
        var data = kit(player);
        // Keeps the exact stack instance so the later checks can use == to prove the hotbar stack
        // was never moved or replaced.
        ItemStack original = player.m_150109_().m_8020_(0);
        // Fill the rest of the inventory, leaving the pack in slot 9
        for (int slot = 1; slot < 36; slot++) {
            if (slot != 9) {
                player.m_150109_().m_6836_(slot, new ItemStack(Items.f_42594_, 64));
            }
        }

        // With every other slot full of 64-count stacks, equip would fail if it needed a free
        // inventory slot.
        helper.m_246336_(ToolHand.equip(player, data, 108),
                "Tool equips with a full inventory");
        helper.m_246336_(player.m_21205_().m_150930_(Items.f_42390_),
                "Equipped tool is the usable main hand");
        helper.m_246336_(player.m_150109_().m_8020_(0) == original,
                "Original hotbar stack stays in its slot");
        helper.m_246336_(ToolEquipment.stack(player) == player.m_21205_(),
                "Main hand uses separate equipment");

        // Damage 12 is set on the worn stack before restore, so the read from a fresh PackData
        // only shows 12 if restore wrote the worn stack back into slot 108.
        player.m_21205_().m_41721_(12);
        ToolHand.restore(player);
        helper.m_246336_(player.m_21205_() == original,
                "Stowing reveals the untouched original item");
        // A new PackData built from data.owner is used instead of the in-memory data, so the check
        // sees what was saved.
        helper.m_246336_(new PackData(data.owner).items.getStackInSlot(108).m_41773_() == 12,
                "Tool damage survives stowing");
        helper.m_246336_(ToolEquipment.stack(player).m_41619_(),
                "Separate equipment clears once");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void switchingAndDroppingPreserveItems(GameTestHelper helper) {
        var player = player(helper);
        var data = kit(player);
        ToolHand.equip(player, data, 108);

        helper.m_246336_(player.m_150109_().m_182403_(false).m_41619_(),
                "Drop stows the kit tool");
        helper.m_246336_(player.m_21205_().m_150930_(Items.f_42386_)
                        && !ToolHand.active(player),
                "Drop never removes the hotbar item");

        // The pack data is fetched again rather than reusing data, because the drop above has
        // already stowed the tool into the pack.
        ToolHand.equip(player, PackItem.data(player, data.owner), 108);
        // Moves the selected index from 0 to 1 so the next tick sees a selection change, which
        // must stow the tool.
        player.m_150109_().f_35977_ = 1;
        ToolHand.tick(player);
        helper.m_277053_(ToolHand.active(player),
                "Changing hotbar selection stows tool");
        helper.m_246336_(player.m_150109_().m_8020_(0).m_150930_(Items.f_42386_),
                "Original item is still in slot zero");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void formChangesStayInEquipment(GameTestHelper helper) {
        var player = player(helper);
        var data = kit(player);
        // Replaces the kit tool with the ENDGAME item and saves before equipping, so equip picks
        // up the new stack.
        data.items.setStackInSlot(108, new ItemStack(AdventurersPack.ENDGAME.get()));
        data.save();
        ToolHand.equip(player, data, 108);

        helper.m_246336_(Requiem.transform(player, 0, 5, 0),
                "Equipped Endgame transforms");
        helper.m_246336_(ToolEquipment.stack(player).m_150930_(AdventurersPack.REQUIEM.get()),
                "Form remains in equipment");
        helper.m_246336_(player.m_150109_().m_8020_(0).m_150930_(Items.f_42386_),
                "Transformation cannot overwrite hotbar");

        // Stows the transformed form so the test ends without an active session.
        ToolHand.restore(player);
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void brokenToolDoesNotReappear(GameTestHelper helper) {
        var player = player(helper);
        var data = kit(player);
        ToolHand.equip(player, data, 108);
        // Clearing the main hand models the tool breaking. The following tick must treat the
        // missing stack as gone, write nothing back into slot 108, and still show the slot 0 item.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

        ToolHand.tick(player);
        helper.m_246336_(new PackData(data.owner).items.getStackInSlot(108).m_41619_(),
                "Broken tool is not recreated");
        helper.m_246336_(player.m_21205_().m_150930_(Items.f_42386_),
                "Broken tool leaves hotbar untouched");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void drawSelectsKitSlotWithoutHeldTool(GameTestHelper helper) {
        var player = player(helper);
        // Slot 0 gets a 12-count stack before kit runs. The pack goes in slot 9, so the two do not
        // collide, and the count of 12 is checked after draw and after restore.
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42329_, 12));
        var data = kit(player);

        // draw is called with no kit tool in hand. ToolHand.manual must then report true while the
        // selected index stays at 0.
        ToolHand.draw(player, data, 0);
        helper.m_246336_(ToolHand.manual(player)
                        && player.m_21205_().m_150930_(Items.f_42390_),
                "The tool kit key draws without a held tool");
        helper.m_246336_(player.m_150109_().m_8020_(0).m_41613_() == 12,
                "The hotbar stack stays in its slot");
        helper.m_246336_(player.m_150109_().f_35977_ == 0,
                "The numbered slot stays put while the kit cursor is selected");

        ToolHand.restore(player);
        helper.m_246336_(!ToolHand.active(player)
                        && player.m_21205_().m_150930_(Items.f_42329_)
                        && player.m_21205_().m_41613_() == 12,
                "Stowing returns the hotbar item");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void blocksCannotActivateToolSwap(GameTestHelper helper) {
        var player = player(helper);
        var data = kit(player);
        // Slot 0 is replaced after kit has run, so the pack setup is the same as in the other
        // tests and only the held stack differs.
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42329_, 12));

        helper.m_246336_(ToolHand.equip(player, data, 108),
                "Tool equips while holding blocks");
        helper.m_246336_(player.m_150109_().m_8020_(0).m_150930_(Items.f_42329_)
                        && player.m_150109_().m_8020_(0).m_41613_() == 12,
                "Hotbar blocks remain untouched");
        ToolHand.restore(player);
        helper.m_246336_(player.m_21205_().m_150930_(Items.f_42329_)
                        && player.m_21205_().m_41613_() == 12,
                "Blocks remain untouched after restore");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void savedEquipmentRestoresWithoutDuplication(GameTestHelper helper) {
        var player = player(helper);
        var data = kit(player);
        ToolHand.equip(player, data, 108);
        // Damage 37 marks the worn stack. After save and load on a second player, restore must put
        // back this same damaged stack, not a copy of the original.
        player.m_21205_().m_41721_(37);

        var saved = new CompoundTag();
        player.m_20240_(saved);
        // A second fake player, which has its own slot 0 stack, receives the saved tag. This shows
        // the equipment and hotbar both come from the tag.
        var loaded = player(helper);
        loaded.m_20258_(saved);

        helper.m_246336_(ToolEquipment.stack(loaded).m_150930_(Items.f_42390_),
                "Equipped tool survives entity serialization");
        helper.m_246336_(loaded.m_150109_().m_8020_(0).m_150930_(Items.f_42386_),
                "Hotbar item survives independently");
        ToolHand.restore(loaded);
        var pack = loaded.m_150109_().m_8020_(9);
        helper.m_246336_(new PackData(pack).items.getStackInSlot(108)
                        .m_41773_() == 37,
                "Recovery returns the actual worn tool");
        helper.m_246336_(ToolEquipment.stack(loaded).m_41619_() && !ToolHand.active(loaded),
                "Recovery clears equipment and session");
        // The first player's session is also stowed, so both players end the test with no tool
        // equipped.
        ToolHand.restore(player);
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void offhandSwapStowsWithoutMovingItems(GameTestHelper helper) {
        var player = player(helper);
        var data = kit(player);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
        ToolHand.equip(player, data, 108);

        // The swap-hands event is built directly and passed to PackEvents.swapHands. The handler
        // must cancel it and stow the tool, leaving both the main-hand and off-hand stacks where
        // they were.
        var event = new LivingSwapItemsEvent.Hands(player);
        new PackEvents().swapHands(event);
        helper.m_246336_(event.isCanceled() && !ToolHand.active(player),
                "Swapping hands stows kit tool");
        helper.m_246336_(player.m_21205_().m_150930_(Items.f_42386_)
                        && player.m_21206_().m_150930_(Items.f_42740_),
                "Both original hands remain intact");
        helper.m_177412_();
    }

}
