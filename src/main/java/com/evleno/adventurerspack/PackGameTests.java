/*
 * Tests the backpack's storage rules from start to finish inside the game-test framework. Every
 * test builds a fresh PackData around a new pack stack and drives it directly, or through
 * PackMenu, DockEntity, ToolHand, PackEvents, QuiverAccess or CampKit. It then reads the result
 * back, often by building a new PackData from the owner stack, so that only what was written to
 * the stack counts. Tests share no state. The private helpers set up rack scenes and count copies
 * of an item across the hand, the inventory, the borrowed tool and the kit, so that every move can
 * be checked for conservation. Each check passes a condition and a failure message to the helper,
 * and each test ends with the helper's success call.
 */
package com.evleno.adventurerspack;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.items.IItemHandler;

@GameTestHolder("adventurerspack")
@PrefixGameTestTemplate(false)
public class PackGameTests {
    /**
     * Each call wraps a brand-new pack item stack, so tests never see each other's contents. The
     * owner field is that stack, and it is what later goes into inventories or gets re-read.
     */
    private static PackData pack() { return new PackData(new ItemStack(AdventurersPack.PACK.get())); }

    @GameTest(m_177046_ = "empty")
    public static void bulkRoundTrip(GameTestHelper h) {
        PackData d = pack();
        // Sixty-four deposits of 64 fill bulk slot 0 to 64 × 64 = 4096, the base capacity that the
        // tier test also expects from capacity(). Each deposit must return 64 and leave its input
        // empty, so deposit both reports what it took and shrinks its argument.
        for (int n = 0; n < 64; n++) {
            ItemStack input = new ItemStack(Items.f_42594_, 64);
            h.m_246336_(d.deposit(0, input) == 64 && input.m_41619_(), "Each deposit consumes exactly its input");
        }
        h.m_246336_(d.counts[0] == 4096, "4096 stored");
        ItemStack full = new ItemStack(Items.f_42594_, 64);
        // At 4096 the slot is full, so deposit returns 0 and all 64 items stay on the caller's
        // stack instead of disappearing.
        h.m_246336_(d.deposit(0, full) == 0 && full.m_41613_() == 64, "Full slot preserves remainder");
        // Rebuilding PackData from a copy of the owner proves the count was written into the
        // stack's data, not only held in the live counts array.
        PackData restored = new PackData(d.owner.m_41777_());
        h.m_246336_(restored.counts[0] == 4096, "NBT keeps full bulk count");
        // Asking for 1000 gives one stack of 64, which leaves 4096 − 64 = 4032 stored.
        h.m_246336_(restored.withdraw(0, 1000).m_41613_() == 64 && restored.counts[0] == 4032, "Withdrawal is capped at a vanilla stack");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void rejectNestedAndTagged(GameTestHelper h) {
        PackData d = pack();
        // The pack's own stack and the container item named in the next message are both refused
        // by the storage handler, so a pack can never hold itself or another container.
        h.m_246336_(!d.items.isItemValid(0, d.owner), "Nested packs rejected");
        h.m_246336_(!d.items.isItemValid(0, new ItemStack(Items.f_42265_)), "Shulker nesting rejected");
        // The custom tag entry makes this stack differ from a plain one. Bulk slots keep only a
        // count, so deposit must refuse the stack and leave all 64 with the caller.
        ItemStack s = new ItemStack(Items.f_41905_, 64); s.m_41784_().m_128359_("Custom", "value");
        h.m_246336_(d.deposit(0, s) == 0 && s.m_41613_() == 64, "Tagged items do not enter bulk");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void tabsAndRemainders(GameTestHelper h) {
        PackData d = pack();
        // Tab 2 covers compartment slots 54 to 80, at 27 slots per tab. With routing off, an
        // insert lands at 54 and tab 0's slot 0 stays empty.
        d.tab = 2;
        ItemStack remain = d.insert(new ItemStack(Items.f_42329_, 64), false);
        h.m_246336_(remain.m_41619_() && d.items.getStackInSlot(54).m_41613_() == 64 && d.items.getStackInSlot(0).m_41619_(),
                "Routing respects selected tab");

        // After all 27 slots of tab 2 are filled, inserting 12 of a different item must hand back
        // all 12, even though the other tabs are empty, so insert does not spill outside the
        // selected tab.
        for (int i = 54; i < 81; i++) d.items.setStackInSlot(i, new ItemStack(Items.f_42329_, 64));
        remain = d.insert(new ItemStack(Items.f_42415_, 12), false);
        h.m_246336_(remain.m_41613_() == 12, "Full compartment preserves input");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void capacityRemovalPreservesItems(GameTestHelper h) {
        PackData d = pack();
        // Slot 114 is the first gear socket. The capacity upgrade placed there raises the per-slot
        // limit, so 80 deposits of 64 reach 80 × 64 = 5120.
        d.items.setStackInSlot(114, new ItemStack(AdventurersPack.CAPACITY.get()));
        for (int n = 0; n < 80; n++) d.deposit(0, new ItemStack(Items.f_41905_, 64));
        h.m_246336_(d.counts[0] == 5120, "Upgrade allows larger capacity");
        // Removing the upgrade lowers capacity below 5120 but keeps the stored count as it is. The
        // slot is then over its limit and refuses even one more item.
        d.items.extractItem(114, 1, false);
        h.m_246336_(d.counts[0] == 5120, "Removing capacity upgrade never truncates contents");
        ItemStack s = new ItemStack(Items.f_41905_, 1);
        h.m_246336_(d.deposit(0, s) == 0 && s.m_41613_() == 1, "Over-capacity slot refuses new items");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void protectedOverflow(GameTestHelper h) {
        PackData d = pack();
        // The void upgrade plus the voiding flag allow overflow to be discarded. Bulk slot 0 is
        // filled to 4096 and tab 0's slots 0–26 are filled with another item, so a further 64 of
        // the bulk item can only be voided or returned.
        d.items.setStackInSlot(114, new ItemStack(AdventurersPack.VOID.get()));
        d.voiding = true;
        for (int n = 0; n < 64; n++) d.deposit(0, new ItemStack(Items.f_41905_, 64));
        for (int n = 0; n < 27; n++) d.items.setStackInSlot(n, new ItemStack(Items.f_42329_, 64));
        // Bit 0 of protectedMask marks bulk slot 0 as protected. With the bit set, the 64 come
        // back whole. Once it is cleared, the same insert returns empty because the matching
        // excess is discarded.
        d.protectedMask = 1;
        h.m_246336_(d.insert(new ItemStack(Items.f_41905_, 64), true).m_41613_() == 64, "Protected slot never voids overflow");
        d.protectedMask = 0;
        h.m_246336_(d.insert(new ItemStack(Items.f_41905_, 64), true).m_41619_(), "Enabled overflow consumes only matching excess");
        // An item that matches no stored stack is returned in full even with voiding on, so
        // voiding only applies to items the pack already holds.
        h.m_246336_(d.insert(new ItemStack(Items.f_42415_, 7), true).m_41613_() == 7, "Unmatched valuables never voided");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void dockSimulationConserves(GameTestHelper h) {
        // Places the dock block at a relative position, reads its block entity, gives it a pack,
        // and gets its Forge item handler, throwing if the capability is absent.
        h.m_177245_(new BlockPos(1, 1, 1), AdventurersPack.DOCK.get());
        DockEntity dock = h.m_177347_(new BlockPos(1, 1, 1));
        dock.setPack(new ItemStack(AdventurersPack.PACK.get()));
        IItemHandler handler = dock.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .orElseThrow(() -> new IllegalStateException("Missing dock inventory"));

        // Handler slot 252 comes right after storage ids 0–251, and here it reads and writes bulk
        // count 0. A simulated insert must report full acceptance while counts[0] stays 0.
        ItemStack stone = new ItemStack(Items.f_41905_, 64);
        h.m_246336_(handler.insertItem(252, stone, true).m_41619_() && dock.data().counts[0] == 0,
                "Simulated insertion does not mutate");
        // The real insert receives the same stack object. Afterwards the caller still holds 64 and
        // the pack also holds 64, so insertItem never shrinks its argument.
        handler.insertItem(252, stone, false);
        h.m_246336_(stone.m_41613_() == 64 && dock.data().counts[0] == 64, "Insertion does not mutate caller's stack");
        h.m_246336_(handler.extractItem(252, 32, true).m_41613_() == 32 && dock.data().counts[0] == 64,
                "Simulated extraction does not mutate");
        // The real extraction of 32 takes the count from 64 to 32. Setting bit 0 of protectedMask
        // then makes the dock return empty even though 32 remain.
        h.m_246336_(handler.extractItem(252, 32, false).m_41613_() == 32 && dock.data().counts[0] == 32,
                "Extraction conserves count");
        dock.data().protectedMask = 1;
        h.m_246336_(handler.extractItem(252, 32, false).m_41619_(), "Dock respects protection");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void menuTransferAndPackLock(GameTestHelper h) {
        // The menu is built for inventory slot 0, where the pack stack sits, and is set as the
        // player's open container so that clicks are handled by it.
        Player player = h.m_177368_();
        PackData d = pack(); player.m_150109_().m_6836_(0, d.owner);
        PackMenu menu = new PackMenu(1, player.m_150109_(), 0, d); player.f_36096_ = menu;

        // Menu slot 123 is the first bulk slot. A left click with 64 on the cursor deposits them
        // all, and a right click (button 1) draws back exactly one, leaving 63.
        menu.m_142503_(new ItemStack(Items.f_41905_, 64));
        menu.m_150399_(123, 0, ClickType.PICKUP, player);
        h.m_246336_(menu.m_142621_().m_41619_() && d.counts[0] == 64, "Cursor deposit conserves items");
        menu.m_150399_(123, 1, ClickType.PICKUP, player);
        h.m_246336_(menu.m_142621_().m_41613_() == 1 && d.counts[0] == 63, "Right click withdraws exactly one");
        
        // Menu slot 159 shows inventory slot 0, which holds the open pack. After the shift-click
        // that slot must still hold the same stack object.
        menu.m_142503_(ItemStack.f_41583_);
        menu.m_7648_(player, 159);
        h.m_246336_(player.m_150109_().m_8020_(0) == d.owner, "Open pack cannot be shift-clicked into itself");

        // Compartment slot 27 belongs to tab 1, which is not the selected tab. Clicking it with an
        // empty cursor must neither pick up the 3 items nor change the slot.
        d.items.setStackInSlot(27, new ItemStack(Items.f_42415_, 3));
        menu.m_150399_(27, 0, ClickType.PICKUP, player);
        h.m_246336_(menu.m_142621_().m_41619_() && d.items.getStackInSlot(27).m_41613_() == 3, "Hidden tab slots reject clicks");
        // Pins the menu layout: 475 slots in total, with menu slots 467 and 470 backed by
        // container indices 120 and 123. Other tests click fixed menu numbers, so adding or moving
        // slots shifts every later index and breaks them.
        h.m_246336_(menu.f_38839_.size() == 475
                && menu.f_38839_.get(467).getSlotIndex() == 120
                && menu.f_38839_.get(470).getSlotIndex() == 123,
                "Offhand kit, crafting, addons, and the ender chest keep their slot order");
        // Menu slot 209 is the ender drawer. With no ender addon the click is ignored and the
        // cursor keeps its item. With ENDER in socket 114 and addon set to 6, the same click moves
        // the item into slot 0 of the player's ender chest.
        menu.m_142503_(new ItemStack(Items.f_42415_));
        menu.m_150399_(209, 0, ClickType.PICKUP, player);
        h.m_246336_(menu.m_142621_().m_150930_(Items.f_42415_), "A closed ender chest rejects clicks");
        d.items.setStackInSlot(114, new ItemStack(AdventurersPack.ENDER.get())); d.addon = 6;
        menu.m_150399_(209, 0, ClickType.PICKUP, player);
        h.m_246336_(player.m_36327_().m_8020_(0).m_150930_(Items.f_42415_) && menu.m_142621_().m_41619_(),
                "The open drawer stores into the player ender chest");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void tiersSocketsAndRecipe(GameTestHelper h) {
        PackData d = pack();
        // A fresh pack at tier 0 opens five gear sockets and five rune sockets and holds 4096 per
        // bulk slot.
        h.m_246336_(d.openGear() == 5 && d.openRunes() == 5 && d.capacity() == 4096,
                "Every pack opens five attachment sockets and five rune sockets");
        // This check expects false, as its message says: socket 114 is a gear socket and refuses
        // the rune. Sockets 117 and 118 each accept one rune.
        h.m_277053_(d.items.isItemValid(114, new ItemStack(AdventurersPack.PICKUP.get())), "Runes stay out of gear sockets");
        h.m_246336_(d.items.insertItem(117, new ItemStack(AdventurersPack.PICKUP.get()), false).m_41619_(), "The open rune socket accepts a pickup rune");
        h.m_246336_(d.items.insertItem(118, new ItemStack(AdventurersPack.VOID.get()), false).m_41619_(), "A second rune uses its own socket");

        // Tier 2 raises capacity, so 80 × 64 = 5120 fits without any upgrade. Going back to tier 0
        // and saving keeps the 5120 but refuses the next single item.
        d.tier = 2;
        for (int n = 0; n < 80; n++) d.deposit(0, new ItemStack(Items.f_41905_, 64));
        h.m_246336_(d.counts[0] == 5120, "Ranger capacity holds more than the base pouch");
        d.tier = 0; d.save();
        ItemStack extra = new ItemStack(Items.f_41905_, 1);
        h.m_246336_(d.deposit(0, extra) == 0 && d.counts[0] == 5120, "Lowering the tier never deletes stored items");

        // A minimal anonymous menu satisfies the crafting container's constructor. Its overrides
        // do nothing, so the grid can be filled without a real screen.
        AbstractContainerMenu menu = new AbstractContainerMenu(null, 1) {
            public boolean m_6875_(Player p) { return true; }
            public ItemStack m_7648_(Player p, int i) { return ItemStack.f_41583_; }
            public void m_6199_(Container c) {}
        };
        TransientCraftingContainer grid = new TransientCraftingContainer(menu, 3, 3);
        // Looks up the explorer_pack recipe by id through the level's recipe manager and expects
        // it to be the mod's PackTierRecipe type.
        Optional<? extends Recipe<?>> found = h.m_177100_().m_7465_()
                .m_44043_(new ResourceLocation("adventurerspack", "explorer_pack"));
        h.m_246336_(found.isPresent() && found.get() instanceof PackTierRecipe, "Explorer recipe is loaded");
        PackTierRecipe recipe = (PackTierRecipe) found.get();

        // Fills the 3×3 grid in the recipe's shape. Corners 0, 2, 6 and 8 take one item, slots 3,
        // 5 and 7 another, the centre a third, and the pack itself goes in top-middle slot 1.
        for (int i : new int[] { 0, 2, 6, 8 }) grid.m_6836_(i, new ItemStack(Items.f_42454_));
        grid.m_6836_(3, new ItemStack(Items.f_42416_)); grid.m_6836_(5, new ItemStack(Items.f_42416_));
        grid.m_6836_(4, new ItemStack(Items.f_42417_)); grid.m_6836_(7, new ItemStack(Items.f_42416_));
        grid.m_6836_(1, d.owner);
        h.m_246336_(recipe.matches(grid, h.m_177100_()), "Filled grid matches the explorer recipe");
        // The assembled result must report tier 1 and still carry the 5120 in bulk slot 0, so
        // assemble copies the pack's contents instead of starting empty.
        ItemStack crafted = recipe.assemble(grid, h.m_177100_().m_9598_());
        h.m_246336_(PackData.tierOf(crafted) == 1 && new PackData(crafted).counts[0] == 5120, "Crafting the next tier keeps the pack contents");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void routingProjectsAndPresets(GameTestHelper h) {
        PackData d = pack();
        // With routing on, the destination depends on the item, not on the selected tab 2. The
        // checks expect slot 27 (tab 1), slot 0 (tab 0) and slot 81 (tab 3), as the messages name
        // them.
        d.routing = true; d.tab = 2;
        h.m_246336_(d.insert(new ItemStack(Items.f_42647_, 10), true).m_41619_()
                        && d.items.getStackInSlot(27).m_41613_() == 10, "Blocks route to Build");
        h.m_246336_(d.insert(new ItemStack(Items.f_42594_, 8), true).m_41619_()
                        && d.items.getStackInSlot(0).m_41613_() == 8, "Cobblestone routes to Mine");
        h.m_246336_(d.insert(new ItemStack(Items.f_42410_, 3), true).m_41619_()
                        && d.items.getStackInSlot(81).m_41613_() == 3, "Food routes to Loot");

        // The first track call sets goal 0 to 64, and tracking the same item again raises it to
        // 256. collected reports 8 because 8 of that item were routed to slot 0 just above.
        d.track(Items.f_42594_); h.m_246336_(d.projectGoals[0] == 64, "A new supply goal starts at 64");
        d.track(Items.f_42594_); h.m_246336_(d.projectGoals[0] == 256 && d.collected(Items.f_42594_, null) == 8,
                "Tracking the same item raises the goal");
        // Preset 2 turns building on. Preset 1 turns it off and turns pickup on, so each preset
        // sets both flags rather than only adding to them.
        d.applyPreset(2); h.m_246336_(d.building && d.preset == 2, "Building preset enables placement");
        d.applyPreset(1); h.m_246336_(!d.building && d.pickup && d.preset == 1, "Mining preset collects without placing");

        // cleanName trims the spaces and newline around the given name, with "Build" as its second
        // argument. save writes the name, so a copy of the owner reloads "Quarry".
        d.tabNames[1] = PackData.cleanName("  Quarry\n", "Build"); d.save();
        h.m_246336_(new PackData(d.owner.m_41777_()).tabNames[1].equals("Quarry"), "Tab names persist");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void protectionOffhandAndSmelting(GameTestHelper h) {
        h.m_177245_(new BlockPos(1, 2, 1), AdventurersPack.DOCK.get());
        DockEntity dock = h.m_177347_(new BlockPos(1, 2, 1));
        PackData d = pack();
        // toggleStorage(4) protects storage cell 4, which the dock's handler slot 4 maps to.
        // Extraction returns empty and the 5 remain; toggling again clears the mark, and all 5
        // come out.
        d.items.setStackInSlot(4, new ItemStack(Items.f_42415_, 5));
        d.toggleStorage(4); dock.setPack(d.owner);
        IItemHandler handler = dock.getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow(() -> new IllegalStateException("Missing dock inventory"));
        h.m_246336_(handler.extractItem(4, 5, false).m_41619_() && dock.data().items.getStackInSlot(4).m_41613_() == 5,
                "Dock automation leaves protected items");
        dock.data().toggleStorage(4);
        h.m_246336_(handler.extractItem(4, 5, false).m_41613_() == 5, "Clearing protection allows extraction");

        // cycleOffhand swaps the kit's offhand slot 0 with the player's offhand stack, so each
        // ends up with the other's item.
        PackData kit = pack(); kit.offhand.setStackInSlot(0, new ItemStack(Items.f_42740_));
        Player player = h.m_177368_();
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42000_));
        kit.cycleOffhand(player);
        h.m_246336_(player.m_21206_().m_150930_(Items.f_42740_) && kit.offhand.getStackInSlot(0).m_150930_(Items.f_42000_),
                "Offhand kit swaps with the carried item");
        // When the offhand holds the pack's own stack, cycleOffhand must leave that same object in
        // the hand.
        player.m_21008_(InteractionHand.OFF_HAND, kit.owner);
        kit.cycleOffhand(player);
        h.m_246336_(player.m_21206_() == kit.owner, "The pack itself is never moved into the kit");

        // Socket 116 gets the FURNACE addon. Furnace slot 0 takes fuel and slot 1 takes eight
        // inputs. smelt runs at most 400 times, stopping once output slot 2 fills, and storedXp
        // must then be above zero.
        PackData ember = pack(); ember.items.setStackInSlot(116, new ItemStack(AdventurersPack.FURNACE.get()));
        ember.furnace.setStackInSlot(0, new ItemStack(Items.f_151050_)); ember.furnace.setStackInSlot(1, new ItemStack(Items.f_42413_, 8));
        for (int i = 0; i < 400 && ember.furnace.getStackInSlot(2).m_41619_(); i++) PackEvents.smelt(h.m_177100_(), ember);
        h.m_246336_(ember.furnace.getStackInSlot(2).m_150930_(Items.f_42416_) && ember.storedXp > 0.0F, "Ember Core smelts and stores experience");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void sectionsQuiverPhilterAndBrewing(GameTestHelper h) {
        PackData d = pack();
        // A fresh pack opens six section sockets. The quiver is valid at socket 1 even though it
        // is then installed at 0, and the philter is valid at 4.
        h.m_246336_(d.openSections() == 6, "Every pack opens a socket for each storage addon");
        h.m_246336_(d.sections.isItemValid(1, new ItemStack(AdventurersPack.QUIVER.get())),
                "Available category capacity permits any addon position");
        h.m_277053_(d.items.isItemValid(114, new ItemStack(AdventurersPack.QUIVER.get())),
                "Section addons stay out of gear sockets");
        h.m_246336_(d.sections.insertItem(0, new ItemStack(AdventurersPack.QUIVER.get()), false).m_41619_(),
                "The open section socket accepts the quiver");
        h.m_246336_(d.sections.isItemValid(4, new ItemStack(AdventurersPack.PHILTER.get())),
                "Each addon has its own socket");
        // This check expects false: inserting into the occupied socket 0 must fail, and the quiver
        // stays installed rather than being swapped out.
        h.m_277053_(d.sections.insertItem(0, new ItemStack(AdventurersPack.PHILTER.get()), false).m_41619_(),
                "A filled socket does not swap addons");
        h.m_246336_(d.sections.getStackInSlot(0).m_150930_(AdventurersPack.QUIVER.get()), "The quiver stays installed");

        // While the quiver is installed, arrows fill quiver slot 0 first. Clearing section 0
        // uninstalls it, but the quiver inventory keeps its 10, and later arrows fall back to
        // compartment slot 0.
        h.m_246336_(d.insert(new ItemStack(Items.f_42412_, 10), true).m_41619_() && d.quiver.getStackInSlot(0).m_41613_() == 10,
                "Arrows fill the quiver before the compartments");
        d.sections.setStackInSlot(0, ItemStack.f_41583_);
        h.m_246336_(!d.has(AdventurersPack.QUIVER.get()) && d.quiver.getStackInSlot(0).m_41613_() == 10,
                "Removing the quiver keeps the arrows");
        h.m_246336_(d.insert(new ItemStack(Items.f_42412_, 4), true).m_41619_() && d.items.getStackInSlot(0).m_41613_() == 4,
                "Without the quiver, arrows use a compartment");

        // PHILTER goes in section 0 and addon 3 shows its panel, where menu slot 201 is vial slot
        // 0. Clicking with two potions stores one, leaves one on the cursor, and places an empty
        // bottle somewhere in the inventory.
        d.sections.setStackInSlot(0, new ItemStack(AdventurersPack.PHILTER.get())); d.addon = 3;
        Player player = h.m_177368_();
        player.m_150109_().m_6836_(0, d.owner);
        PackMenu menu = new PackMenu(1, player.m_150109_(), 0, d); player.f_36096_ = menu;
        menu.m_142503_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 2), Potions.f_43623_));
        menu.m_150399_(201, 0, ClickType.PICKUP, player);
        h.m_246336_(menu.m_142621_().m_150930_(Items.f_42589_) && menu.m_142621_().m_41613_() == 1
                && PotionUtils.m_43579_(d.vials.getStackInSlot(0)) == Potions.f_43623_,
                "Pouring stores one potion");
        boolean bottle = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(Items.f_42590_)) bottle = true;
        }
        h.m_246336_(bottle, "A drinkable potion returns its bottle");

        // Removes every empty bottle so the next right click has none to spend, and the vial must
        // stay where it is. After one bottle is added back, the same click returns the potion to
        // the cursor and empties the vial.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(Items.f_42590_)) player.m_150109_().m_6836_(i, ItemStack.f_41583_);
        }
        menu.m_142503_(ItemStack.f_41583_);
        menu.m_150399_(201, 1, ClickType.PICKUP, player);
        h.m_246336_(PotionUtils.m_43579_(d.vials.getStackInSlot(0)) == Potions.f_43623_,
                "Taking a drinkable vial needs a glass bottle");
        player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
        menu.m_150399_(201, 1, ClickType.PICKUP, player);
        h.m_246336_(menu.m_142621_().m_150930_(Items.f_42589_) && d.vials.getStackInSlot(0).m_41619_(),
                "A glass bottle takes the potion back");

        // useVial drinks vial slot 0, returns true, and leaves that slot empty.
        d.vials.setStackInSlot(0, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43623_));
        h.m_246336_(d.useVial(player) && d.vials.getStackInSlot(0).m_41619_(), "The philter drinks the selected vial");

        // ALEMBIC in section 1 enables brewing. Brew slot 0 holds the base bottle, slot 3 the
        // ingredient and slot 4 the fuel. The vanilla brewing check confirms the first mix is
        // valid before any brew step runs.
        d.sections.setStackInSlot(1, new ItemStack(AdventurersPack.ALEMBIC.get()));
        ItemStack water = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
        d.brew.setStackInSlot(0, water);
        d.brew.setStackInSlot(3, new ItemStack(Items.f_42588_));
        d.brew.setStackInSlot(4, new ItemStack(Items.f_42593_));
        h.m_246336_(PotionBrewing.m_43508_(d.brew.getStackInSlot(0), d.brew.getStackInSlot(3)), "Nether wart mixes with a water bottle");
        // Brewing steps at most 500 times and stops as soon as slot 0 holds the expected result,
        // so the bound only caps a brew that stalls.
        for (int i = 0; i < 500 && PotionUtils.m_43579_(d.brew.getStackInSlot(0)) != Potions.f_43602_; i++) PackEvents.brew(h.m_177100_(), d);
        h.m_246336_(PotionUtils.m_43579_(d.brew.getStackInSlot(0)) == Potions.f_43602_, "The alembic brews an awkward potion");
        // A second ingredient is placed and brewing steps until vial 0 fills. The finished potion
        // moves into the philter and leaves an empty bottle in brew slot 0.
        d.brew.setStackInSlot(3, new ItemStack(Items.f_42546_));
        for (int i = 0; i < 500 && d.vials.getStackInSlot(0).m_41619_(); i++) PackEvents.brew(h.m_177100_(), d);
        h.m_246336_(PotionUtils.m_43579_(d.vials.getStackInSlot(0)) == Potions.f_43623_ && d.brew.getStackInSlot(0).m_150930_(Items.f_42590_),
                "A finished potion pours into the philter and leaves the bottle");

        // Setting addon to 0 hides the quiver panel, so clicking quiver menu slot 192 with 8
        // arrows must leave all 8 on the cursor.
        d.addon = 0; menu.m_142503_(new ItemStack(Items.f_42412_, 8)); menu.m_150399_(192, 0, ClickType.PICKUP, player);
        h.m_246336_(menu.m_142621_().m_41613_() == 8, "A closed quiver rejects clicks");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void toolHandReturnsSameTool(GameTestHelper h) {
        // The pack sits at inventory slot 9 and hotbar slot 0 holds 37 of a block, so drawing a
        // tool has to move that stack aside. The pick gets a custom name and damage 11 so its
        // return can be checked as the very same item.
        Player p = h.m_177368_();
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42594_, 37));
        ItemStack pick = new ItemStack(Items.f_42385_);
        pick.m_41714_(Component.m_237113_("Old reliable")); pick.m_41721_(11);
        d.items.setStackInSlot(110, pick);

        // equip moves the tool from rack slot 110 into the main hand. The rack is read through a
        // fresh PackData of the owner, so the removal was saved to the stack.
        h.m_246336_(ToolHand.equip(p, d, 110), "Kit tool equips while holding building blocks");
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(110).m_41619_()
                        && p.m_21205_().m_150930_(Items.f_42385_),
                "Exactly one tool moves into the active hand");
        // Damage is raised to 15 while the tool is borrowed. restore must put back this same
        // stack, still at 15 damage and with its name, return the 37 blocks to the hand and end
        // the session.
        p.m_21205_().m_41721_(15);
        ToolHand.restore(p);
        ItemStack returned = new PackData(d.owner).items.getStackInSlot(110);
        h.m_246336_(returned.m_150930_(Items.f_42385_) && returned.m_41773_() == 15
                        && returned.m_41786_().getString().equals("Old reliable"),
                "Actual tool returns with damage and custom name");
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42594_) && p.m_21205_().m_41613_() == 37
                        && !ToolHand.active(p),
                "Original held stack is restored exactly");
        // A second restore with no active session must not add a tool, so slot 110 still holds
        // exactly 1.
        ToolHand.restore(p);
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(110).m_41613_() == 1,
                "Repeated restore never duplicates the tool");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void toolHandSwitchAndHotbarChange(GameTestHelper h) {
        Player p = h.m_177368_();
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42000_, 16));
        d.items.setStackInSlot(108, new ItemStack(Items.f_42385_));
        d.items.setStackInSlot(113, new ItemStack(Items.f_42386_));

        // Equipping 113 while 108's tool is out must first send that tool back to 108. The second
        // call uses a PackData rebuilt from the owner, because the first call changed the stack's
        // contents.
        ToolHand.equip(p, d, 108);
        ToolHand.equip(p, new PackData(d.owner), 113);
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(108).m_150930_(Items.f_42385_)
                        && p.m_21205_().m_150930_(Items.f_42386_),
                "Switching tools returns the previous tool to its own slot");

        // Moving the selected hotbar index to 1 and ticking ends the borrow. The tool goes home to
        // 113, the 16 items return to hotbar slot 0, and the hand shows slot 1's stack.
        p.m_150109_().m_6836_(1, new ItemStack(Items.f_42410_, 3));
        p.m_150109_().f_35977_ = 1; ToolHand.tick(p);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42410_) && p.m_150109_().m_8020_(0).m_150930_(Items.f_42000_)
                        && new PackData(d.owner).items.getStackInSlot(113).m_150930_(Items.f_42386_),
                "Scrolling hotbar restores both home slots without changing the new selection");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void toolHandBreakAndOffhandMove(GameTestHelper h) {
        Player p = h.m_177368_();
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42329_, 12));
        d.items.setStackInSlot(108, new ItemStack(Items.f_42427_));

        // With the borrowed tool moved to the offhand and the main hand cleared, tick must find
        // the tool there, send it home to 108, clear the offhand and put the 12 original items
        // back in the hand.
        ToolHand.equip(p, d, 108);
        p.m_21008_(InteractionHand.OFF_HAND, p.m_21205_());
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        ToolHand.tick(p);
        h.m_246336_(p.m_21206_().m_41619_()
                        && new PackData(d.owner).items.getStackInSlot(108).m_150930_(Items.f_42427_)
                        && p.m_21205_().m_150930_(Items.f_42329_),
                "Swapping borrowed tool to offhand returns it without duplication");

        // An empty main hand with a tool out is treated as a broken tool. tick leaves slot 108
        // empty instead of recreating the tool, and the 12 items still come back.
        ToolHand.equip(p, new PackData(d.owner), 108);
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        ToolHand.tick(p);
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(108).m_41619_()
                        && p.m_21205_().m_41613_() == 12,
                "Broken tools stay broken and original stack still returns");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void toolHandFullInventoryAndTimeout(GameTestHelper h) {
        Player p = h.m_177368_();
        // All 36 main slots get 64 items, then slot 9 is replaced by the pack. With no free slot
        // left, restoring has to rely on the homes recorded when the tool was equipped.
        for (int i = 0; i < 36; i++) {
            p.m_150109_().m_6836_(i, new ItemStack(Items.f_41905_, 64));
        }
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        d.items.setStackInSlot(109, new ItemStack(Items.f_42384_));

        ToolHand.equip(p, d, 109);
        // Advancing this counter by 11 and ticking triggers the idle timeout, so the hand gets its
        // 64 back and the tool returns to 109.
        p.f_19797_ += 11;
        ToolHand.tick(p);
        h.m_246336_(p.m_21205_().m_41613_() == 64
                        && new PackData(d.owner).items.getStackInSlot(109).m_150930_(Items.f_42384_)
                        && !ToolHand.active(p),
                "Timeout restores into reserved homes even when every inventory slot is occupied");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void toolHandSavedSessionAndToss(GameTestHelper h) {
        Player p = h.m_177368_();
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42647_, 21));
        d.items.setStackInSlot(112, new ItemStack(Items.f_42390_));
        ToolHand.equip(p, d, 112);

        // A second player receives a copy of the first player's persistent data and inventory.
        // restore on that player can only use what equip saved there.
        Player other = h.m_177368_();
        other.getPersistentData().m_128391_(p.getPersistentData().m_6426_());
        for (int i = 0; i < 36; i++) {
            other.m_150109_().m_6836_(i, p.m_150109_().m_8020_(i).m_41777_());
        }
        ToolHand.restore(other);
        h.m_246336_(other.m_21205_().m_41613_() == 21
                        && new PackData(other.m_150109_().m_8020_(9)).items.getStackInSlot(112).m_150930_(Items.f_42390_),
                "Saved player data can recover an interrupted tool session");

        // The borrowed stack is kept and the hand cleared, as if the tool were tossed. restore
        // with that stack still returns it to 112 and brings back the 21 items.
        ItemStack tossed = p.m_21205_();
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        ToolHand.restore(p, tossed);
        h.m_246336_(p.m_21205_().m_41613_() == 21
                        && new PackData(d.owner).items.getStackInSlot(112).m_150930_(Items.f_42390_),
                "A tossed borrowed tool returns to its kit home");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void toolSelectionHarvestAndWornOut(GameTestHelper h) {
        PackData d = pack();
        // Rack 108 holds a pick that cannot harvest this ore and 109 one that can, so bestTool
        // must pick 109: being able to harvest outranks speed.
        d.items.setStackInSlot(108, new ItemStack(Items.f_42432_));
        d.items.setStackInSlot(109, new ItemStack(Items.f_42385_));
        BlockState ore = Blocks.f_50089_.m_49966_();
        h.m_246336_(ToolHand.bestTool(d, ItemStack.f_41583_, ore) == 109,
                "Harvest capability beats an unsuitable faster pick");
        // Damage set to max damage minus 1 leaves one use, and bestTool still chooses 109 over
        // this tool in 110.
        ItemStack worn = new ItemStack(Items.f_42390_); worn.m_41721_(worn.m_41776_() - 1);
        d.items.setStackInSlot(110, worn);
        h.m_246336_(ToolHand.bestTool(d, ItemStack.f_41583_, ore) == 109,
                "Nearly broken tools are not selected automatically");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void correctToolSwapsAndReturnsHand(GameTestHelper h) {
        // A FakePlayer with a random profile gives a server-side player for the block and tilling
        // checks.
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.randomUUID(), "ToolSwap"));
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42594_, 37));
        d.items.setStackInSlot(108, new ItemStack(Items.f_42383_));
        d.items.setStackInSlot(109, new ItemStack(Items.f_42385_));
        d.items.setStackInSlot(110, new ItemStack(Items.f_42386_));
        d.items.setStackInSlot(111, new ItemStack(Items.f_42384_));
        d.items.setStackInSlot(112, new ItemStack(Items.f_42387_));
        d.items.setStackInSlot(113, new ItemStack(Items.f_42574_));

        ItemStack hand = p.m_21205_();
        // bestTool returns the rack slot to draw, or a negative value when nothing should change.
        // The checks pair each block with the kit loaded into 108–113 above, and the held 37 must
        // stay the same object throughout.
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50069_.m_49966_()) == 109, "Stone draws the pickaxe");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50089_.m_49966_()) == 109, "Ore draws the pickaxe");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50080_.m_49966_()) < 0, "No kit tool can harvest obsidian");
        h.m_246336_(p.m_21205_() == hand && hand.m_41613_() == 37, "An unsuitable block leaves the held stack alone");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_49999_.m_49966_()) == 110, "Logs draw the axe");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50133_.m_49966_()) == 110, "Axe plants draw the axe");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50493_.m_49966_()) == 111, "Dirt draws the shovel");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_49992_.m_49966_()) == 111, "Sand draws the shovel");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_49994_.m_49966_()) == 111, "Gravel draws the shovel");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50440_.m_49966_()) == 111,
                "Grass blocks are dug with the shovel");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50050_.m_49966_()) == 113, "Leaves draw the shears");
        h.m_246336_(ToolHand.bestTool(p, d, new ItemStack(Items.f_42383_), Blocks.f_50050_.m_49966_()) == 113,
                "A held sword is not the leaf tool");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50041_.m_49966_()) == 113, "Wool draws the shears");
        h.m_246336_(ToolHand.bestTool(p, d, hand, Blocks.f_50033_.m_49966_()) == 113, "Cobweb draws the shears");
        // A held tool that already suits the block gives a negative result, while a pick of too
        // low a tier for the ore is replaced by slot 109.
        h.m_246336_(ToolHand.bestTool(p, d, new ItemStack(Items.f_42422_), Blocks.f_50069_.m_49966_()) < 0,
                "A suitable pickaxe stays in hand");
        h.m_246336_(ToolHand.bestTool(p, d, new ItemStack(Items.f_42422_), Blocks.f_50089_.m_49966_()) == 109,
                "A pickaxe of the wrong tier swaps for one that can harvest");
        h.m_246336_(ToolHand.bestTool(p, d, new ItemStack(Items.f_42387_), Blocks.f_50050_.m_49966_()) < 0,
                "A held hoe already harvests leaves");
        // A faster shovel in the kit does not displace a held shovel that already works, and it
        // stays in slot 108.
        PackData faster = pack(); faster.items.setStackInSlot(108, new ItemStack(Items.f_42389_));
        h.m_246336_(ToolHand.bestTool(p, faster, new ItemStack(Items.f_42384_), Blocks.f_50493_.m_49966_()) < 0,
                "A suitable shovel is not replaced by a faster one");
        h.m_246336_(faster.items.getStackInSlot(108).m_150930_(Items.f_42389_), "The unused shovel stays in the kit");
        PackData shearsOnly = pack(); shearsOnly.items.setStackInSlot(108, new ItemStack(Items.f_42574_));
        h.m_246336_(ToolHand.bestTool(p, shearsOnly, hand, Blocks.f_50069_.m_49966_()) < 0,
                "Shears are not drawn for stone");

        // Tillable ground needs air above it.
        BlockPos grass = new BlockPos(1, 1, 1);
        // Each tilling case sets the ground block and air above it, then converts to an absolute
        // position, because bestTill takes the level and a world position.
        h.m_177252_(grass, Blocks.f_50440_.m_49966_());
        h.m_177252_(grass.m_7494_(), Blocks.f_50016_.m_49966_());
        BlockPos at = h.m_177449_(grass);
        h.m_246336_(ToolHand.bestTill(p, d, h.m_177100_(), at) == 112, "Tillable ground draws the hoe");

        BlockPos dirt = new BlockPos(1, 1, 2);
        h.m_177252_(dirt, Blocks.f_50493_.m_49966_());
        h.m_177252_(dirt.m_7494_(), Blocks.f_50016_.m_49966_());
        h.m_246336_(ToolHand.bestTill(p, d, h.m_177100_(), h.m_177449_(dirt)) == 112, "Dirt draws the hoe when it can be tilled");

        BlockPos stone = new BlockPos(1, 1, 3);
        h.m_177252_(stone, Blocks.f_50069_.m_49966_());
        h.m_246336_(ToolHand.bestTill(p, d, h.m_177100_(), h.m_177449_(new BlockPos(1, 1, 3))) < 0,
                "Stone is not tilled");

        PackData hoes = pack();
        hoes.items.setStackInSlot(108, new ItemStack(Items.f_42387_));
        hoes.items.setStackInSlot(109, new ItemStack(Items.f_42392_));
        // With two hoes in the kit, bestTill picks the one in 109. Once the hand holds a hoe it
        // returns negative and leaves 109 in the kit.
        h.m_246336_(ToolHand.bestTill(p, hoes, h.m_177100_(), at) == 109, "The faster hoe is chosen");
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42387_));
        h.m_246336_(ToolHand.bestTill(p, hoes, h.m_177100_(), at) < 0, "A held hoe stays for tilling");
        h.m_246336_(hoes.items.getStackInSlot(109).m_150930_(Items.f_42392_),
                "The kit hoe is not taken while one is already held");

        // selectWeapon keeps a held weapon that the kit cannot beat, and the kit item in 110 stays
        // in place.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42396_));
        PackEvents.selectWeapon(p, d);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42396_)
                        && new PackData(d.owner).items.getStackInSlot(110).m_150930_(Items.f_42386_),
                "A stronger held weapon stays, and the kit weapon stays put");

        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42594_, 37));
        // equip draws 109 through the normal path. copies finds the pick once across hand,
        // inventory and rack, and the 37 blocks still exist somewhere. Two restores in a row bring
        // back the 37 without a second pick.
        h.m_246336_(ToolHand.equip(p, d, 109), "The chosen pickaxe is drawn through the normal tool hand");
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42385_) && copies(p, d.owner, Items.f_42594_) == 37,
                "The cobblestone stays in the inventory while the pick is out");
        h.m_246336_(copies(p, d.owner, Items.f_42385_) == 1, "Drawing the pickaxe does not duplicate it");
        ToolHand.restore(p);
        ToolHand.restore(p);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42594_) && p.m_21205_().m_41613_() == 37,
                "The cobblestone stack returns");
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(109).m_150930_(Items.f_42385_)
                        && copies(p, d.owner, Items.f_42385_) == 1,
                "The pickaxe is home and was not duplicated");

        // A weapon draw is leased on the attack.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42329_, 12));
        // With 12 items in hand, selectWeapon draws the strongest kit weapon, in 110, and leaves
        // 108 alone. The 12 items are stored in the inventory and come back after restore.
        PackEvents.selectWeapon(p, new PackData(d.owner));
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42386_), "Attacking draws the strongest kit weapon");
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(108).m_150930_(Items.f_42383_),
                "The sword stays in its own slot");
        h.m_246336_(copies(p, d.owner, Items.f_42329_) == 12 && copies(p, d.owner, Items.f_42386_) == 1,
                "The dirt is stored and the axe exists once");
        ToolHand.restore(p);
        ToolHand.restore(p);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42329_) && p.m_21205_().m_41613_() == 12,
                "The dirt stack returns after the attack");
        PackData back = new PackData(d.owner);
        h.m_246336_(back.items.getStackInSlot(110).m_150930_(Items.f_42386_)
                        && back.items.getStackInSlot(108).m_150930_(Items.f_42383_) && copies(p, d.owner, Items.f_42386_) == 1,
                "The weapon returns home without a copy");

        PackData eg = pack();
        // An ENDGAME item in the rack is eligible for stone, and bestTool changes it in place to
        // form 6 as a single item. Asking again must keep both the count at 1 and form 6.
        eg.items.setStackInSlot(108, new ItemStack(AdventurersPack.ENDGAME.get()));
        h.m_246336_(ToolHand.bestTool(eg, ItemStack.f_41583_, Blocks.f_50069_.m_49966_()) == 108, "A rack endgame tool is eligible");
        h.m_246336_(Requiem.form(eg.items.getStackInSlot(108)) == 6 && eg.items.getStackInSlot(108).m_41613_() == 1,
                "Endgame takes its pickaxe form once");
        ToolHand.bestTool(eg, ItemStack.f_41583_, Blocks.f_50069_.m_49966_());
        h.m_246336_(eg.items.getStackInSlot(108).m_41613_() == 1 && Requiem.form(eg.items.getStackInSlot(108)) == 6,
                "Choosing the endgame pickaxe again does not copy it");

        // A rack endgame tool also tills.
        PackData egHoe = pack(); egHoe.items.setStackInSlot(108, new ItemStack(AdventurersPack.ENDGAME.get()));
        // bestTill on a rack holding the ENDGAME item changes it to form 9, still one item.
        h.m_246336_(ToolHand.bestTill(p, egHoe, h.m_177100_(), at) == 108, "Endgame can till from the rack");
        h.m_246336_(Requiem.form(egHoe.items.getStackInSlot(108)) == 9
                        && egHoe.items.getStackInSlot(108).m_41613_() == 1,
                "Endgame takes its hoe form once");
        h.m_177412_();
    }

    /**
     * Counts every copy of an item the player can reach: the borrowed stack from ToolEquipment
     * when a session is active, every inventory slot, and rack slots 108–113 of a PackData rebuilt
     * from owner. A total above the starting count reveals a duplicate.
     */
    private static int copies(Player p, ItemStack owner, Item item) {
        int n = 0;
        if (ToolEquipment.active(p) && ToolEquipment.stack(p).m_150930_(item)) n += ToolEquipment.stack(p).m_41613_();
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            if (p.m_150109_().m_8020_(i).m_150930_(item)) n += p.m_150109_().m_8020_(i).m_41613_();
        }
        PackData kit = new PackData(owner);
        for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
            if (kit.items.getStackInSlot(i).m_150930_(item)) n += kit.items.getStackInSlot(i).m_41613_();
        }
        return n;
    }

    @GameTest(m_177046_ = "empty")
    public static void everyEndgameFormAutoSwaps(GameTestHelper h) {
        // Ten forms are expected, and the loops below walk indices 0–9 through NAMES and item.
        h.m_246336_(Requiem.NAMES.length == 10, "Endgame has ten forms");
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.randomUUID(), "EndgameSwap"));

        // Sets up grass and dirt with air above for tilling and a stone block that must not be
        // tilled, then converts all three to absolute positions.
        BlockPos grass = new BlockPos(1, 1, 1);
        h.m_177252_(grass, Blocks.f_50440_.m_49966_());
        h.m_177252_(grass.m_7494_(), Blocks.f_50016_.m_49966_());
        BlockPos dirt = new BlockPos(1, 1, 2);
        h.m_177252_(dirt, Blocks.f_50493_.m_49966_());
        h.m_177252_(dirt.m_7494_(), Blocks.f_50016_.m_49966_());
        h.m_177252_(new BlockPos(1, 1, 3), Blocks.f_50069_.m_49966_());
        BlockPos tillGrass = h.m_177449_(grass);
        BlockPos tillDirt = h.m_177449_(dirt);
        BlockPos tillStone = h.m_177449_(new BlockPos(1, 1, 3));

        // uniqueForm returns the one form whose item passes the test, -1 for none and -2 for
        // several, so requiring each result to be ≥ 0 demands exactly one form per tool type.
        int pick = uniqueForm(item -> item instanceof PickaxeItem);
        int axe = uniqueForm(item -> item instanceof AxeItem);
        int shovel = uniqueForm(item -> item instanceof ShovelItem);
        int hoe = uniqueForm(item -> item instanceof HoeItem);
        h.m_246336_(pick >= 0 && axe >= 0 && shovel >= 0 && hoe >= 0, "Pickaxe, axe, shovel, and hoe forms all exist");
        // Cobweb is expected to be cut by a sword form: the start form itself if it is a sword,
        // otherwise the first sword index found here.
        int firstSword = -1;
        for (int i = 0; i < Requiem.NAMES.length; i++) {
            if (Requiem.item(i) instanceof SwordItem) {
                firstSword = i;
                break;
            }
        }
        h.m_246336_(firstSword >= 0, "A sword form exists");
        int strongest = strongestAttackForm();
        h.m_246336_(strongest >= 0, "A weapon form exists");

        // started records each form the main loop visits, and the check after the loop reports any
        // index still false.
        boolean[] started = new boolean[Requiem.NAMES.length];
        // For every start form, each assertion builds a fresh rack with that form in slot 108 and
        // expects the rack item to turn into the form that fits the block, as one item, while the
        // held 37 stay. Wool has no matching form, and stone is not tilled.
        for (int start = 0; start < Requiem.NAMES.length; start++) {
            started[start] = true;
            String name = Requiem.NAMES[start];
            for (BlockState state : new BlockState[] { Blocks.f_50069_.m_49966_(), Blocks.f_50089_.m_49966_(), Blocks.f_50722_.m_49966_() }) {
                assertRackForm(h, p, start, state, pick, name + " mines pickaxe blocks as the pickaxe");
            }
            for (BlockState state : new BlockState[] { Blocks.f_49999_.m_49966_(), Blocks.f_50133_.m_49966_() }) {
                assertRackForm(h, p, start, state, axe, name + " chops axe blocks as the axe");
            }
            for (BlockState state : new BlockState[] { Blocks.f_50493_.m_49966_(), Blocks.f_49992_.m_49966_(), Blocks.f_49994_.m_49966_(), Blocks.f_50440_.m_49966_() }) {
                assertRackForm(h, p, start, state, shovel, name + " digs shovel blocks as the shovel");
            }
            assertRackForm(h, p, start, Blocks.f_50033_.m_49966_(), Requiem.item(start) instanceof SwordItem ? start : firstSword, name + " cuts cobweb with a sword form");
            assertRackUntouched(h, p, start, Blocks.f_50041_.m_49966_(), name + " has no shears form for wool");

            assertTill(h, p, start, tillGrass, hoe, name + " tills grass as the hoe");
            assertTill(h, p, start, tillDirt, hoe, name + " tills dirt as the hoe");
            assertTillUntouched(h, p, start, tillStone, name + " does not till stone");

            // The held-item checks run only when the start form differs from the target, and the
            // held stack must change into that target with one copy overall.
            if (start != pick) assertHeldSwitches(h, p, start, Blocks.f_50069_.m_49966_(), pick, name + " in hand becomes the pickaxe");
            if (start != axe) assertHeldSwitches(h, p, start, Blocks.f_49999_.m_49966_(), axe, name + " in hand becomes the axe");
            if (start != shovel) assertHeldSwitches(h, p, start, Blocks.f_50493_.m_49966_(), shovel, name + " in hand becomes the shovel");
            if (start != hoe) assertHeldTills(h, p, start, tillGrass, hoe, name + " in hand becomes the hoe");

            // An attack form is kept as it is; any other start form is expected to become the
            // strongest attack form.
            int attack = attackForm(start) ? start : strongest;
            assertAttack(h, p, start, attack, name + " attacks as " + Requiem.NAMES[attack]);
        }
        for (int i = 0; i < started.length; i++) h.m_246336_(started[i], "Form " + i + " was skipped");
        assertHeldStays(h, p, pick, Blocks.f_50069_.m_49966_(), "Held pickaxe stays for stone");
        assertHeldStays(h, p, axe, Blocks.f_49999_.m_49966_(), "Held axe stays for logs");
        assertHeldStays(h, p, shovel, Blocks.f_50493_.m_49966_(), "Held shovel stays for dirt");
        // A held hoe form must not be swapped while tilling, and the hand must keep the very same
        // stack object.
        p.m_21008_(InteractionHand.MAIN_HAND, endgameForm(hoe));
        PackData heldHoe = pack(); p.m_150109_().m_6836_(9, heldHoe.owner);
        ItemStack hoeStack = p.m_21205_();
        h.m_246336_(ToolHand.bestTill(p, heldHoe, h.m_177100_(), tillGrass) < 0 && p.m_21205_() == hoeStack,
                "Held hoe stays for tilling");

        // For each attack form held in hand, selectWeapon must keep it even though rack slot 109
        // has a sword, and exactly one Endgame item may exist.
        for (int form = 0; form < Requiem.NAMES.length; form++) {
            if (attackForm(form)) {
                PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
                d.items.setStackInSlot(109, new ItemStack(Items.f_42388_));
                p.m_21008_(InteractionHand.MAIN_HAND, endgameForm(form));
                ItemStack hand = p.m_21205_();
                PackEvents.selectWeapon(p, d);
                h.m_246336_(p.m_21205_() == hand && Requiem.form(hand) == form,
                        "Held " + Requiem.NAMES[form] + " is not swapped on attack");
                h.m_246336_(d.items.getStackInSlot(109).m_150930_(Items.f_42388_),
                        "The rack sword stays while an Endgame weapon is already held");
                h.m_246336_(endgameCopies(p, d.owner) == 1, "Held weapon was not copied");
            }
        }

        // One named item can lease whichever form the next action needs.
        ItemStack named = endgameForm(2); named.m_41714_(Component.m_237113_("My Endgame"));
        PackData lease = pack(); p.m_150109_().m_6836_(9, lease.owner);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42594_, 37));
        lease.items.setStackInSlot(108, named);
        h.m_246336_(ToolHand.bestTool(p, lease, p.m_21205_(), Blocks.f_50069_.m_49966_()) == 108,
                "Shortbow in the rack is drawn as a pickaxe");
        h.m_246336_(Requiem.form(lease.items.getStackInSlot(108)) == pick
                        && lease.items.getStackInSlot(108).m_41786_().getString().equals("My Endgame"),
                "The same named item takes the pickaxe form");
        h.m_246336_(ToolHand.equip(p, lease, 108), "Pickaxe form is leased");
        h.m_246336_(p.m_21205_().m_41720_() instanceof PickaxeItem
                        && copies(p, lease.owner, Items.f_42594_) == 37 && endgameCopies(p, lease.owner) == 1,
                "Cobblestone leaves and the Endgame item exists once");
        ToolHand.restore(p); ToolHand.restore(p);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42594_) && p.m_21205_().m_41613_() == 37,
                "Cobblestone returns when the button is released");
        PackData back = new PackData(lease.owner);
        h.m_246336_(Requiem.form(back.items.getStackInSlot(108)) == pick
                        && back.items.getStackInSlot(108).m_41613_() == 1
                        && back.items.getStackInSlot(108).m_41786_().getString().equals("My Endgame")
                        && endgameCopies(p, lease.owner) == 1,
                "The named Endgame tool returns home once");

        // A shovel form in the rack becomes the strongest attack form when attacking. After two
        // restores the rack keeps that form, and the 12 items return to the hand.
        PackData fight = pack(); p.m_150109_().m_6836_(9, fight.owner);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42329_, 12));
        fight.items.setStackInSlot(108, endgameForm(shovel));
        PackEvents.selectWeapon(p, fight);
        h.m_246336_(Requiem.form(p.m_21205_()) == strongest && endgameCopies(p, fight.owner) == 1
                        && copies(p, fight.owner, Items.f_42329_) == 12,
                "A shovel form attacks as the strongest weapon and the dirt is stored");
        ToolHand.restore(p); ToolHand.restore(p);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42329_) && p.m_21205_().m_41613_() == 12,
                "Dirt returns after the attack");
        h.m_246336_(Requiem.form(new PackData(fight.owner).items.getStackInSlot(108)) == strongest
                        && endgameCopies(p, fight.owner) == 1,
                "The weapon form returns home without a copy");
        h.m_177412_();
    }

    /**
     * Builds a fresh ENDGAME stack already transformed to the given form index.
     */
    private static ItemStack endgameForm(int form) {
        return Requiem.transformed(new ItemStack(AdventurersPack.ENDGAME.get()), form);
    }

    private static int uniqueForm(Predicate<Item> test) {
        int found = -1;
        for (int i = 0; i < Requiem.NAMES.length; i++) {
            if (test.test(Requiem.item(i))) {
                if (found >= 0) return -2;
                found = i;
            }
        }
        return found;
    }

    /**
     * Sword, bow, axe and trident items count as attack forms, so an axe form counts both as a
     * tool and as a weapon.
     */
    private static boolean attackForm(int form) {
        Item item = Requiem.item(form);
        return item instanceof SwordItem || item instanceof BowItem
                || item instanceof AxeItem || item instanceof TridentItem;
    }

    /**
     * Scores each attack form with PackEvents.weaponScore and keeps the best. score starts at 0
     * and the comparison is strict, so only positive scores count and a tie keeps the lower index;
     * -1 means no form scored above zero.
     */
    private static int strongestAttackForm() {
        int best = -1;
        int score = 0;
        for (int f = 0; f < Requiem.NAMES.length; f++) {
            if (!attackForm(f)) continue;
            int s = PackEvents.weaponScore(endgameForm(f));
            if (s > score) { score = s; best = f; }
        }
        return best;
    }

    /**
     * Sets up the common rack scene: a fresh pack in inventory slot 9, 37 filler items in hand,
     * and the chosen form in rack slot 108. Writing slot 9 again replaces the previous scene's
     * pack.
     */
    private static PackData rack(Player p, int form) {
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42594_, 37));
        d.items.setStackInSlot(108, endgameForm(form));
        return d;
    }

    /**
     * Expects bestTool to choose 108 and to change the rack item in place to the expected form,
     * still one item, while the hand keeps its 37. The message adds the form actually found.
     */
    private static void assertRackForm(GameTestHelper h, Player p, int start, BlockState state, int expect, String message) {
        PackData d = rack(p, start);
        int slot = ToolHand.bestTool(p, d, p.m_21205_(), state);
        ItemStack got = d.items.getStackInSlot(108);
        h.m_246336_(slot == 108 && Requiem.form(got) == expect && got.m_41613_() == 1
                        && p.m_21205_().m_150930_(Items.f_42594_) && p.m_21205_().m_41613_() == 37,
                message + " got " + Requiem.form(got));
    }

    /**
     * Expects a negative result and the rack item left in its starting form.
     */
    private static void assertRackUntouched(GameTestHelper h, Player p, int start, BlockState state, String message) {
        PackData d = rack(p, start);
        h.m_246336_(ToolHand.bestTool(p, d, p.m_21205_(), state) < 0
                        && Requiem.form(d.items.getStackInSlot(108)) == start,
                message);
    }

    /**
     * Uses the player's own level for bestTill and expects slot 108, changed to the expected form
     * as a single item.
     */
    private static void assertTill(GameTestHelper h, Player p, int start, BlockPos pos, int expect, String message) {
        PackData d = rack(p, start);
        int slot = ToolHand.bestTill(p, d, p.m_9236_(), pos);
        h.m_246336_(slot == 108 && Requiem.form(d.items.getStackInSlot(108)) == expect
                        && d.items.getStackInSlot(108).m_41613_() == 1, message);
    }

    private static void assertTillUntouched(GameTestHelper h, Player p, int start, BlockPos pos, String message) {
        PackData d = rack(p, start);
        h.m_246336_(ToolHand.bestTill(p, d, p.m_9236_(), pos) < 0
                        && Requiem.form(d.items.getStackInSlot(108)) == start, message);
    }

    /**
     * Here the pack is empty and the form is held. bestTool returns negative because nothing is
     * drawn, yet the held item itself must now be the expected form, with one Endgame copy
     * overall.
     */
    private static void assertHeldSwitches(GameTestHelper h, Player p, int start, BlockState state, int expect, String message) {
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_21008_(InteractionHand.MAIN_HAND, endgameForm(start));
        h.m_246336_(ToolHand.bestTool(p, d, p.m_21205_(), state) < 0
                        && Requiem.form(p.m_21205_()) == expect && p.m_21205_().m_41613_() == 1
                        && endgameCopies(p, d.owner) == 1,
                message);
    }

    /**
     * The tilling version of the held-switch check: a negative result, the held item now in the
     * expected form, and one copy overall.
     */
    private static void assertHeldTills(GameTestHelper h, Player p, int start, BlockPos pos, int expect, String message) {
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_21008_(InteractionHand.MAIN_HAND, endgameForm(start));
        h.m_246336_(ToolHand.bestTill(p, d, p.m_9236_(), pos) < 0
                        && Requiem.form(p.m_21205_()) == expect && endgameCopies(p, d.owner) == 1,
                message);
    }

    /**
     * A kit tool in slot 110 is on offer. The held form must stay the same object, and the kit
     * tool must stay in 110.
     */
    private static void assertHeldStays(GameTestHelper h, Player p, int form, BlockState state, String message) {
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        d.items.setStackInSlot(110, new ItemStack(Items.f_42390_));
        p.m_21008_(InteractionHand.MAIN_HAND, endgameForm(form));
        ItemStack hand = p.m_21205_();
        h.m_246336_(ToolHand.bestTool(p, d, hand, state) < 0 && p.m_21205_() == hand
                        && d.items.getStackInSlot(110).m_150930_(Items.f_42390_),
                message);
    }

    /**
     * Takes a ServerPlayer. After the attack draw it checks form, count and conservation, then
     * restores twice and expects the 12 items back in hand and the weapon home in the rack in the
     * same form.
     */
    private static void assertAttack(GameTestHelper h, ServerPlayer p, int start, int expect, String message) {
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42329_, 12));
        d.items.setStackInSlot(108, endgameForm(start));
        PackEvents.selectWeapon(p, d);
        h.m_246336_(Requiem.form(p.m_21205_()) == expect && p.m_21205_().m_41613_() == 1
                        && endgameCopies(p, d.owner) == 1 && copies(p, d.owner, Items.f_42329_) == 12,
                message + " got " + Requiem.form(p.m_21205_()));
        ToolHand.restore(p); ToolHand.restore(p);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42329_) && p.m_21205_().m_41613_() == 12
                        && Requiem.form(new PackData(d.owner).items.getStackInSlot(108)) == expect
                        && endgameCopies(p, d.owner) == 1,
                message + " returns the dirt and the weapon");
    }

    /**
     * Counts every item with a valid Endgame form: the borrowed stack, every inventory slot, and,
     * when owner is non-null and non-empty, rack slots 108–113 plus storage ids 0–251. A result of
     * 1 means no copy was made or lost.
     */
    private static int endgameCopies(Player p, ItemStack owner) {
        int n = 0;
        if (ToolEquipment.active(p) && Requiem.form(ToolEquipment.stack(p)) >= 0) n += ToolEquipment.stack(p).m_41613_();
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            if (Requiem.form(p.m_150109_().m_8020_(i)) >= 0) n += p.m_150109_().m_8020_(i).m_41613_();
        }
        if (owner != null && !owner.m_41619_()) {
            PackData kit = new PackData(owner);
            for (int i = PackData.TOOLS; i < PackData.MODULES; i++) {
                if (Requiem.form(kit.items.getStackInSlot(i)) >= 0) n += kit.items.getStackInSlot(i).m_41613_();
            }
            for (int i = 0; i < 252; i++) {
                if (Requiem.form(kit.storage(i)) >= 0) n += kit.storage(i).m_41613_();
            }
        }
        return n;
    }

    @GameTest(m_177046_ = "empty")
    public static void quiverQueriesConserveAmmo(GameTestHelper h) {
        Player p = h.m_177368_();
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        d.quiver.setStackInSlot(0, new ItemStack(Items.f_42412_, 7));

        // Repeated queries must not consume ammo.
        for (int i = 0; i < 5; i++) {
            // borrow hands out quiver ammo matching the test, and flush commits whatever the
            // caller used. Five rounds with no use must leave all 7.
            QuiverAccess.borrow(p, PackItem.data(p, d.owner), stack -> stack.m_150930_(Items.f_42412_));
            QuiverAccess.flush(p);
        }
        h.m_246336_(new PackData(d.owner).quiver.getStackInSlot(0).m_41613_() == 7,
                "Checking ammo repeatedly consumes nothing");
        // Shrinking the borrowed stack by one and flushing twice leaves 6, so a second flush with
        // nothing pending does not charge again.
        ItemStack ammo = QuiverAccess.borrow(p, PackItem.data(p, d.owner), stack -> stack.m_150930_(Items.f_42412_));
        ammo.m_41774_(1);
        QuiverAccess.flush(p);
        QuiverAccess.flush(p);
        h.m_246336_(new PackData(d.owner).quiver.getStackInSlot(0).m_41613_() == 6,
                "Actual vanilla consumption is committed exactly once");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void healingVialActuallyHeals(GameTestHelper h) {
        Player p = h.m_177368_();
        // Health starts at 8, so any heal shows as a value above 8.
        p.m_21153_(8.0F);
        PackData d = pack();
        d.sections.setStackInSlot(0, new ItemStack(AdventurersPack.PHILTER.get()));
        d.vials.setStackInSlot(0, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43623_));
        h.m_246336_(d.useVial(p) && p.m_21223_() > 8.0F && d.vials.getStackInSlot(0).m_41619_(),
                "Instant healing changes health and consumes exactly one vial");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void workstationVisibilityAndCraftReturn(GameTestHelper h) {
        Player p = h.m_177368_();
        PackData d = pack();
        p.m_150109_().m_6836_(0, d.owner);
        d.items.setStackInSlot(114, new ItemStack(AdventurersPack.CRAFTING.get()));
        PackMenu menu = new PackMenu(1, p.m_150109_(), 0, d);
        p.f_36096_ = menu;
        // Button 40 opens the workstation panel with the craft grid, where slot 177 is active and
        // socket 114 is not. The CRAFTING addon in 114 makes this panel available.
        menu.m_6366_(p, 40);
        h.m_246336_(menu.f_38839_.get(177).m_6659_()
                        && !menu.f_38839_.get(114).m_6659_(),
                "Craft grid replaces sockets in the workstation panel");
        // Puts 5 items in the craft grid, then button 81 switches away. The grid slot becomes
        // inactive and empty, and the 5 items must be found in the player's main inventory list.
        menu.f_38839_.get(177).m_5852_(new ItemStack(Items.f_42415_, 5));
        menu.m_6366_(p, 81);
        h.m_246336_(!menu.f_38839_.get(177).m_6659_()
                        && menu.f_38839_.get(177).m_7993_().m_41619_(),
                "Switching to controls closes and clears the craft grid");
        int diamonds = 0;
        for (ItemStack item : p.m_150109_().f_35974_) {
            if (item.m_150930_(Items.f_42415_)) diamonds += item.m_41613_();
        }
        h.m_246336_(diamonds == 5, "All crafting ingredients return to player inventory");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void expandedStorageAndLegacySlots(GameTestHelper h) {
        PackData d = pack();
        d.items.setStackInSlot(110, new ItemStack(Items.f_42390_));
        // For tiers 0–4 the page size is 27 + 9 × tier, giving 27, 36, 45, 54 and 63, and four
        // pages are filled one item per cell through storageId. At tier 4, id 251 is the last
        // cell.
        for (int tier = 0; tier < 5; tier++) {
            d.tier = tier;
            h.m_246336_(d.pageSize() == 27 + tier * 9, "Each tier adds a row");
            for (int page = 0; page < 4; page++) {
                for (int cell = 0; cell < d.pageSize(); cell++) {
                    d.insertStorage(d.storageId(page, cell), new ItemStack(Items.f_41905_), false);
                }
            }
        }
        // Protects id 251, saves, and reloads a copy. Extra slot 143 must hold the item, 251 must
        // stay protected, and rack slot 110 must be untouched, so the expanded ids do not overlap
        // the tool slots.
        d.toggleStorage(251); d.save();
        PackData loaded = new PackData(d.owner.m_41777_());
        h.m_246336_(loaded.extra.getStackInSlot(143).m_150930_(Items.f_41905_) && loaded.protectedStorage(251),
                "Last extra slot and protection persist");
        h.m_246336_(loaded.items.getStackInSlot(110).m_150930_(Items.f_42390_), "New storage never overlaps old tools");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void secondBulkRowAndMenuProtection(GameTestHelper h) {
        Player p = h.m_177368_();
        PackData d = pack(); p.m_150109_().m_6836_(9, d.owner);
        // The menu is opened for the pack at inventory slot 9. bulkSlot(17) gives the menu index
        // of the last bulk slot, in the second row.
        PackMenu m = new PackMenu(1, p.m_150109_(), 9, d);
        p.f_36096_ = m;
        m.m_142503_(new ItemStack(Items.f_42594_, 32));
        m.m_150399_(m.bulkSlot(17), 0, ClickType.PICKUP, p);
        h.m_246336_(d.counts[17] == 32 && m.m_142621_().m_41619_(), "Last bulk slot accepts deposit");
        // Both button ids end in the bulk index 17. Pressed together, they must leave slot 17
        // protected and selected after a reload.
        m.m_6366_(p, 2117); m.m_6366_(p, 2017);
        PackData loaded = new PackData(d.owner.m_41777_());
        h.m_246336_(loaded.protectedSlot(17) && loaded.selected == 17, "High protection bits and selected bulk persist");
        m.m_150399_(m.bulkSlot(17), 1, ClickType.PICKUP, p);
        h.m_246336_(m.m_142621_().m_41613_() == 1 && d.counts[17] == 31, "Second row withdraws exactly one");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void separatePacksSharedPlayer(GameTestHelper h) {
        Player p = h.m_177368_();
        // One pack goes in equipment slot 0 and the other in inventory slot 0. find returning 41
        // shows the equipped pack wins.
        PackData equipped = pack(), held = pack();
        PackEquipment.get(p).items.setStackInSlot(0, equipped.owner);
        p.m_150109_().m_6836_(0, held.owner);
        p.m_150109_().m_6836_(10, new ItemStack(Items.f_42410_, 7));
        equipped.items.setStackInSlot(0, new ItemStack(Items.f_42415_, 3));
        held.items.setStackInSlot(0, new ItemStack(Items.f_42616_, 5));
        h.m_246336_(PackItem.find(p) == 41, "Equipped pack takes priority");

        // Menus opened with index 41 and 0 show each pack's own slot 0. Menu slot 133 is backed by
        // the same player inventory stack in both.
        PackMenu a = new PackMenu(1, p.m_150109_(), PackEquipment.SLOT, equipped);
        PackMenu b = new PackMenu(2, p.m_150109_(), 0, held);
        h.m_246336_(a.f_38839_.get(0).m_7993_().m_150930_(Items.f_42415_)
                        && b.f_38839_.get(0).m_7993_().m_150930_(Items.f_42616_),
                "Each bag keeps its own contents");
        h.m_246336_(a.f_38839_.get(133).m_7993_() == b.f_38839_.get(133).m_7993_(),
                "Personal inventory is shared");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void emptyEquipmentPageCannotEatItems(GameTestHelper h) {
        Player p = h.m_177368_();
        // A menu for index 41 built over an empty stack. Clicking a bulk slot and a storage slot
        // with 4 items on the cursor must leave all 4.
        PackMenu m = new PackMenu(1, p.m_150109_(), PackEquipment.SLOT, new PackData(ItemStack.f_41583_));
        p.f_36096_ = m;
        m.m_142503_(new ItemStack(Items.f_42415_, 4));
        m.m_150399_(123, 0, ClickType.PICKUP, p);
        m.m_150399_(0, 0, ClickType.PICKUP, p);
        h.m_246336_(m.m_142621_().m_41613_() == 4, "No phantom storage exists without a backpack");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void manualToolsStayAndReturnToEquippedPack(GameTestHelper h) {
        Player p = h.m_177368_();
        PackData d = pack(); PackEquipment.get(p).items.setStackInSlot(0, d.owner);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42000_, 23));
        d.items.setStackInSlot(111, new ItemStack(Items.f_42386_));
        // draw with index 3 takes rack slot 111 into the hand. After 100 ticks of idle time the
        // manual draw survives the timeout.
        ToolHand.draw(p, d, 3);
        p.f_19797_ += 100;
        ToolHand.tick(p);
        h.m_246336_(ToolHand.manual(p) && p.m_21205_().m_150930_(Items.f_42386_),
                "Manual draw survives idle timeout");
        // Damage 9 set while drawn must arrive in slot 111 of the equipped pack, and the 23 items
        // return to the hand.
        p.m_21205_().m_41721_(9);
        ToolHand.restore(p);
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(111).m_41773_() == 9
                        && p.m_21205_().m_41613_() == 23,
                "Equipped pack receives original tool with durability");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void pouchFiltersRemovalAndRouting(GameTestHelper h) {
        PackData d = pack();
        // Pouch socket 0 holds FORAGER and socket 1 holds GEM, and each has its own pouchStorage
        // index. Inserts route to the fitting pouch, and a pouch refuses items outside its
        // category.
        d.pouches.setStackInSlot(0, new ItemStack(AdventurersPack.FORAGER.get()));
        d.pouches.setStackInSlot(1, new ItemStack(AdventurersPack.GEM.get()));
        h.m_246336_(d.insert(new ItemStack(Items.f_42404_, 17), true).m_41619_(), "Seeds routed");
        h.m_246336_(d.pouchStorage[0].getStackInSlot(0).m_41613_() == 17, "Seeds enter forager");
        h.m_246336_(!d.pouchStorage[0].insertItem(1, new ItemStack(Items.f_42415_), false).m_41619_(), "Wrong category rejected");
        h.m_246336_(d.insert(new ItemStack(Items.f_42415_, 8), true).m_41619_()
                && d.pouchStorage[1].getStackInSlot(0).m_41613_() == 8, "Gems enter gem pouch");

        // Extracting the pouch takes its contents along, leaving its storage empty. Installing the
        // removed pouch in another pack shows the 17 items again, and that storage refuses the
        // pack's own stack.
        ItemStack removed = d.pouches.extractItem(0, 1, false);
        h.m_246336_(d.pouchStorage[0].getStackInSlot(0).m_41619_(), "Removed pouch contents are not left behind");
        PackData second = pack();
        second.pouches.setStackInSlot(0, removed);
        h.m_246336_(second.pouchStorage[0].getStackInSlot(0).m_41613_() == 17, "Contents travel with pouch to another backpack");
        h.m_246336_(!second.pouchStorage[0].isItemValid(0, second.owner), "Recursive storage rejected");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void provisionPouchLegacyAttachment(GameTestHelper h) {
        PackData d = pack();
        // FEEDING in gear socket 114 makes pouchStorage[2] take food. Moving the same item to
        // pouch socket 2 keeps the 12 items.
        d.items.setStackInSlot(114, new ItemStack(AdventurersPack.FEEDING.get()));
        d.insert(new ItemStack(Items.f_42410_, 12), false);
        h.m_246336_(d.pouchStorage[2].getStackInSlot(0).m_41613_() == 12,
                "Existing provision attachment gains food storage");
        d.pouches.setStackInSlot(2, d.items.extractItem(114, 1, false));
        h.m_246336_(d.pouchStorage[2].getStackInSlot(0).m_41613_() == 12,
                "Moving provision to its socket preserves food");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void campDeployFoldAndRedeploy(GameTestHelper h) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.randomUUID(), "CampTest"));
        // Places the player and fixes yaw 0, so base is 3 blocks ahead in the facing direction. A
        // 3×2 footprint gets a floor beneath and three blocks of air above so the camp has room.
        BlockPos origin = h.m_177449_(new BlockPos(0, 2, 0));
        p.m_6034_(origin.m_123341_(), origin.m_123342_(), origin.m_123343_());
        p.m_146922_(0.0F);
        BlockPos base = p.m_20183_().m_5484_(p.m_6350_(), 3);
        for (int x = 0; x < 3; x++) {
            for (int z = 0; z < 2; z++) {
                BlockPos floor = base.m_7918_(x, -1, z);
                h.m_177100_().m_7731_(floor, Blocks.f_50069_.m_49966_(), 2);
                for (int y = 0; y < 3; y++) {
                    h.m_177100_().m_7731_(base.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
        // Removes stray item entities near the site, so the later no-drops check counts only what
        // folding creates.
        for (ItemEntity item : h.m_177100_().m_45976_(ItemEntity.class, new AABB(base).m_82400_(4.0))) {
            item.m_146870_();
        }

        PackData d = pack();
        d.camp.setStackInSlot(0, new ItemStack(AdventurersPack.CAMP_KIT.get()));
        // Action 0 deploys and action 1 folds. Supplies are placed in the camp's containers at
        // base+(2,0,0) and base+(2,0,1) before folding.
        CampKit.action(p, d, 0);
        h.m_246336_(h.m_177100_().m_8055_(base).m_60713_(Blocks.f_50028_), "Camp deploys on clear terrain");
        Container barrel = (Container) h.m_177100_().m_7702_(base.m_7918_(2, 0, 0));
        Container furnace = (Container) h.m_177100_().m_7702_(base.m_7918_(2, 0, 1));
        barrel.m_6836_(0, new ItemStack(Items.f_42415_, 13));
        furnace.m_6836_(1, new ItemStack(Items.f_42413_, 7));

        CampKit.action(p, d, 1);
        h.m_246336_(h.m_177100_().m_46859_(base)
                        && d.camp.getStackInSlot(0).m_41783_().m_128441_("Packed"),
                "Camp folds into the kit");
        h.m_246336_(h.m_177100_().m_45976_(ItemEntity.class, new AABB(base).m_82400_(4.0)).isEmpty(),
                "Folding creates no furniture or inventory drops");

        // Reloads the pack from a copy of the owner and redeploys, expecting the 13 and 7 items
        // back in their containers. The final fold clears the site again.
        PackData loaded = new PackData(d.owner.m_41777_());
        CampKit.action(p, loaded, 0);
        h.m_246336_(h.m_177100_().m_7702_(base.m_7918_(2, 0, 0)) != null,
                "Camp redeploys after fold; kit=" + loaded.camp.getStackInSlot(0));
        h.m_246336_(((Container) h.m_177100_().m_7702_(base.m_7918_(2, 0, 0))).m_8020_(0).m_41613_() == 13,
                "Packed supplies survive save/load and redeploy");
        h.m_246336_(((Container) h.m_177100_().m_7702_(base.m_7918_(2, 0, 1))).m_8020_(1).m_41613_() == 7,
                "Fuel survives fold");
        CampKit.action(p, loaded, 1);
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void shiftClickEquipsLikeInventory(GameTestHelper h) {
        Player p = h.m_177368_();
        // The pack sits at inventory slot 8. In this menu, slots 132 and up show inventory 9 and
        // up, 159 shows inventory 0, and 171 is the head armor slot.
        PackData d = pack(); p.m_150109_().m_6836_(8, d.owner);
        PackMenu m = new PackMenu(1, p.m_150109_(), 8, d); p.f_36096_ = m;

        p.m_150109_().m_6836_(9, new ItemStack(Items.f_42472_));
        m.m_7648_(p, 132);
        h.m_246336_(p.m_150109_().m_8020_(39).m_150930_(Items.f_42472_)
                        && p.m_150109_().m_8020_(9).m_41619_(),
                "Shift-click wears a helmet");
        p.m_150109_().m_6836_(10, new ItemStack(Items.f_42474_));
        m.m_7648_(p, 133);
        h.m_246336_(p.m_150109_().m_8020_(37).m_150930_(Items.f_42474_), "Shift-click wears leggings");
        p.m_150109_().m_6836_(11, new ItemStack(Items.f_42475_));
        m.m_7648_(p, 134);
        h.m_246336_(p.m_150109_().m_8020_(36).m_150930_(Items.f_42475_), "Shift-click wears boots");
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42740_));
        m.m_7648_(p, 159);
        h.m_246336_(p.m_21206_().m_150930_(Items.f_42740_) && p.m_150109_().m_8020_(0).m_41619_(),
                "Shift-click puts a shield in the offhand");
        // Armor in the pack is equipped, not stored, when the slot is free.
        d.items.setStackInSlot(0, new ItemStack(Items.f_42473_));
        // The chest piece in pack slot 0 goes to armor slot 38 while that slot is free.
        // Shift-clicking a second chest piece from inventory 12 then stores it in pack slot 0.
        m.m_7648_(p, 0);
        h.m_246336_(p.m_150109_().m_8020_(38).m_150930_(Items.f_42473_)
                        && d.items.getStackInSlot(0).m_41619_(),
                "Armor in the pack equips when the slot is free");

        // A filled slot keeps its armor; the extra piece is stored in the pack.
        p.m_150109_().m_6836_(12, new ItemStack(Items.f_42741_));
        m.m_7648_(p, 135);
        h.m_246336_(p.m_150109_().m_8020_(38).m_150930_(Items.f_42473_)
                        && d.items.getStackInSlot(0).m_150930_(Items.f_42741_),
                "A filled chest slot keeps its armor and stores the extra piece");

        // Shift-click takes armor off into the inventory.
        m.m_7648_(p, 171);
        h.m_246336_(p.m_150109_().m_8020_(39).m_41619_()
                        && p.m_150109_().m_8020_(9).m_150930_(Items.f_42472_),
                "Shift-click takes armor off into the inventory");

        // Items leaving the pack go to the hotbar first.
        d.items.setStackInSlot(2, new ItemStack(Items.f_42415_, 11));
        // Shift-clicking pack slot 2 sends its 11 items to hotbar slot 7, and the helmet moved to
        // inventory 9 stays there.
        m.m_7648_(p, 2);
        h.m_246336_(p.m_150109_().m_8020_(7).m_41613_() == 11
                        && p.m_150109_().m_8020_(9).m_150930_(Items.f_42472_),
                "Items leaving the pack fill the hotbar before the inventory");

        // Anything that is not armor still shift-clicks into the pack.
        p.m_150109_().m_6836_(13, new ItemStack(Items.f_42594_, 32));
        // A non-armor stack from inventory 13 goes into the pack at slot 1, because slot 0 is
        // occupied.
        m.m_7648_(p, 136);
        h.m_246336_(p.m_150109_().m_8020_(13).m_41619_() && d.items.getStackInSlot(1).m_41613_() == 32,
                "Other items still shift-click into the pack");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void blockedCampLeavesKitUntouched(GameTestHelper h) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.randomUUID(), "BlockedCamp"));
        BlockPos at = h.m_177449_(new BlockPos(0, 2, 0));
        p.m_6034_(at.m_123341_(), at.m_123342_(), at.m_123343_());
        p.m_146922_(0.0F);
        BlockPos base = p.m_20183_().m_5484_(p.m_6350_(), 3);
        // Fills the base position with a solid block. Deploying must leave that block in place and
        // must not set the kit's "Deployed" flag.
        h.m_177100_().m_7731_(base, Blocks.f_50090_.m_49966_(), 2);
        PackData d = pack();
        d.camp.setStackInSlot(0, new ItemStack(AdventurersPack.CAMP_KIT.get()));

        CampKit.action(p, d, 0);
        h.m_246336_(h.m_177100_().m_8055_(base).m_60713_(Blocks.f_50090_)
                        && !d.camp.getStackInSlot(0).m_41784_().m_128471_("Deployed"),
                "Blocked camp never overwrites terrain");
        h.m_177412_();
    }
}
