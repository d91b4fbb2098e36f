/*
 * Runs in-game checks on the backpack mod's behaviour. Each static method runs on the "empty"
 * template and builds its own state: a fresh pack stack wrapped in PackData, a fake player, or
 * both. Each method then drives PackData, ToolHand, WingFlightState, PackEvents or the server
 * recipe manager, checks the outcomes against the messages, and finally marks itself complete.
 * Building a new PackData from the same owner stack re-reads what earlier calls wrote into that
 * stack. So those checks test persisted state rather than the in-memory handler.
 */
package com.evleno.adventurerspack;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("adventurerspack")
@PrefixGameTestTemplate(false)
public class FullAuditTests {

    /**
     * Every call makes a profile with a fresh random UUID, so tests never share one fake player's
     * inventory or persistent data.
     */
    private static ServerPlayer player(GameTestHelper h) {
        return FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.randomUUID(), "FullAudit"));
    }

    @GameTest(m_177046_ = "empty")
    public static void upgradeCategoriesAllowAnyPosition(GameTestHelper h) {
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // These slot indexes probe the upgrade area of an untiered pack: 119 takes a pickup rune,
        // 117 accepts a void rune while 114 must refuse it, and 116 takes the crafting attachment.
        h.m_246336_(d.items.insertItem(119, new ItemStack(AdventurersPack.PICKUP.get()), false).m_41619_(), "Rune can use last category position at base tier");
        h.m_246336_(d.items.isItemValid(117, new ItemStack(AdventurersPack.VOID.get())), "Every rune socket accepts another rune");
        h.m_277053_(d.items.isItemValid(114, new ItemStack(AdventurersPack.VOID.get())), "Category boundaries remain");
        h.m_246336_(d.items.insertItem(116, new ItemStack(AdventurersPack.CRAFTING.get()), false).m_41619_(), "Attachment can use last position");
        h.m_246336_(d.sectionOpen(4), "Last storage-addon position available");
        // A second PackData over the same owner stack reads back what d stored, so upgrades placed
        // away from the first position must be both saved and detected.
        PackData saved = new PackData(d.owner);
        h.m_246336_(saved.has(AdventurersPack.PICKUP.get()) && saved.has(AdventurersPack.CRAFTING.get()), "Non-first-position upgrades survive reload and remain active");
        // Taking the rune out of 119 must leave 117 through 119 all open, not just the slot it
        // came from.
        d.items.extractItem(119, 1, false);
        h.m_246336_(d.socketOpen(117) && d.socketOpen(118) && d.socketOpen(119), "Removing rune frees every position");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void armorWingsFollowFlightState(GameTestHelper h) {
        ServerPlayer p = player(h);
        // The fake player starts grounded and not flying; each step changes one flag, and only
        // creative flight and gliding are expected to flap.
        h.m_277053_(WingFlightState.shouldFlap(p), "Resting wings stay curled");
        p.m_6853_(false);
        h.m_277053_(WingFlightState.shouldFlap(p), "Jumping or falling does not flap");
        p.m_150110_().f_35936_ = true;
        h.m_277053_(WingFlightState.shouldFlap(p), "Flight permission alone does not flap");
        p.m_150110_().f_35935_ = true;
        h.m_246336_(WingFlightState.shouldFlap(p), "Creative flight flaps");
        // Flying is cleared before gliding starts, so the gliding check cannot pass because of
        // creative flight.
        p.m_150110_().f_35935_ = false;
        p.m_36320_();
        h.m_246336_(WingFlightState.shouldFlap(p), "Elytra gliding flaps");
        p.m_36321_();
        h.m_277053_(WingFlightState.shouldFlap(p), "Landing returns curled pose");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void craftedFlagCannotCreateOrOverwrite(GameTestHelper h) {
        ServerPlayer p = player(h);
        // Only the persistent flag is set; the hand holds seven of an ordinary item, and draw gets
        // null pack data with index 1, which must leave that stack untouched.
        p.getPersistentData().m_128379_("EndgameCrafted", true);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42415_, 7));
        ToolHand.draw(p, null, 1);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42415_) && p.m_21205_().m_41613_() == 7,
                "History must not create a weapon or overwrite held diamonds");
        h.m_277053_(ToolHand.hasEndgame(p, null), "Ownership requires a physical weapon");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void changingFromBorrowedToolPreservesBoth(GameTestHelper h) {
        ServerPlayer p = player(h);
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // The pack sits in inventory slot 9 so later lookups through the player can find it, and
        // hand slot 0 holds 17 items that restore must bring back.
        p.m_150109_().m_6836_(9, d.owner);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42000_, 17));
        d.items.setStackInSlot(108, new ItemStack(Items.f_42390_));
        d.items.setStackInSlot(109, new ItemStack(AdventurersPack.ENDGAME.get()));
        h.m_246336_(ToolHand.equip(p, d, 108), "Borrow ordinary pickaxe");
        // Pack data is fetched again through PackItem.data rather than reusing d; drawing index 5
        // while the pickaxe is borrowed must first put the pickaxe back in rack 108.
        ToolHand.draw(p, PackItem.data(p, d.owner), 5);
        h.m_246336_(p.m_21205_().m_150930_(AdventurersPack.REQUIEM.get()), "Sword selected");
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(108).m_150930_(Items.f_42390_),
                "Ordinary pickaxe returned, not erased");
        ToolHand.restore(p);
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42000_) && p.m_21205_().m_41613_() == 17, "Original hand preserved");
        // The rack is expected to hold REQUIEM after restore, even though ENDGAME was placed in
        // 109 before the draw.
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(109).m_150930_(AdventurersPack.REQUIEM.get()), "Physical Endgame returned to its rack");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void expandedStorageWeaponUsesFreeRack(GameTestHelper h) {
        ServerPlayer p = player(h);
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        // The tier is set directly so the extra storage is usable; the weapon sits in extra slot 0
        // while rack 108 stays occupied by another tool.
        d.tier = 4;
        p.m_150109_().m_6836_(9, d.owner);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42329_, 13));
        d.items.setStackInSlot(108, new ItemStack(Items.f_42386_));
        d.extra.setStackInSlot(0, new ItemStack(AdventurersPack.ENDGAME.get()));
        ToolHand.draw(p, d, 1);
        h.m_246336_(p.m_21205_().m_150930_(AdventurersPack.ENDGAME_PICKAXE.get()), "Extra-tier storage reaches selector");
        PackData live = new PackData(d.owner);
        h.m_246336_(live.extra.getStackInSlot(0).m_41619_(), "Weapon moved rather than copied");
        h.m_246336_(live.items.getStackInSlot(108).m_150930_(Items.f_42386_), "Occupied rack slot preserved");
        // A second draw straight after the first must not change the held item, which the message
        // ties to a cooldown shared between selections.
        ToolHand.draw(p, live, 5);
        h.m_246336_(p.m_21205_().m_150930_(AdventurersPack.ENDGAME_PICKAXE.get()), "Selector respects shared cooldown");
        ToolHand.restore(p);
        h.m_246336_(p.m_21205_().m_41613_() == 13, "Original hand restored");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void craftedEventDoesNotCopyResult(GameTestHelper h) {
        ServerPlayer p = player(h);
        PackData d = new PackData(new ItemStack(AdventurersPack.PACK.get()));
        p.m_150109_().m_6836_(9, d.owner);
        ItemStack result = new ItemStack(AdventurersPack.ENDGAME.get());
        // The inventory gets a copy while the event gets the original, so the original's count can
        // be checked apart from what the handler does with the inventory.
        p.m_150109_().m_6836_(0, result.m_41777_());
        new PackEvents().onCraft(new PlayerEvent.ItemCraftedEvent(p, result, new SimpleContainer(9)));
        h.m_246336_(result.m_41613_() == 1, "Craft event never mutates result during extraction");
        h.m_246336_(new PackData(d.owner).items.getStackInSlot(108).m_41619_(), "No second copy in rack");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void progressionRecipesAreLoaded(GameTestHelper h) {
        // Each name is looked up by id in the server's recipe manager under the mod namespace, and
        // a missing one fails with its name in the message.
        for (String name : new String[] {"endgame_ingot", "crimson_ingot", "backpack_ingot", "endgame", "requiem",
                "crimson_helmet", "endgame_chestplate", "explorer_pack", "relic_pack"}) {
            h.m_246336_(h.m_177100_().m_7465_().m_44043_(new ResourceLocation("adventurerspack", name)).isPresent(),
                    "Recipe loaded: " + name);
        }
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void basePackMatchesUpgradeIngredient(GameTestHelper h) {
        Recipe<?> recipe = h.m_177100_().m_7465_().m_44043_(new ResourceLocation("adventurerspack", "explorer_pack")).orElseThrow();
        // Ingredient index 1 of explorer_pack must accept a new pack stack with no tag data;
        // orElseThrow fails the test outright if the recipe is absent.
        h.m_246336_(recipe.m_7527_().get(1).test(new ItemStack(AdventurersPack.PACK.get())), "Fresh untagged backpack is accepted by recipe ingredient");
        h.m_177412_();
    }
}
