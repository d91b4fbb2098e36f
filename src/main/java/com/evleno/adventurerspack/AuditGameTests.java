/*
 * Game tests that drive the backpack, tool rack, camp kit and weapon helpers through their public
 * entry points and check what results on fake players and item stacks. Most tests build a fresh
 * PackData around a new pack stack and put that stack in a fake player's inventory. Each then
 * calls one action, such as selecting a weapon, equipping, restoring, or deploying and folding a
 * camp, and asserts on the hand, the pack's slots or the camp ledger. Camp tests share campPlayer,
 * which fixes the player's position and facing so the camp site three blocks ahead is predictable.
 * Each test marks success only after all its assertions have passed.
 */
package com.evleno.adventurerspack;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("adventurerspack")
@PrefixGameTestTemplate(false)
public class AuditGameTests {
  /* -------------------------------------------------------------------------- */
  /*                     create a fresh backpack for testing                    */
  /* -------------------------------------------------------------------------- */
  private static PackData pack() {
    // Each call wraps a brand-new pack stack, so tests never share pack contents; that stack is
    // d.owner, which the tests place in player inventories.
    return new PackData(new ItemStack(AdventurersPack.PACK.get()));
  }

  /* -------------------------------------------------------------------------- */
  /*                             fake player creator                            */
  /* -------------------------------------------------------------------------- */
  private static ServerPlayer makePlayer(GameTestHelper h) {
    // The random UUID gives every call its own profile, so ledger records, which the camp tests
    // match by owner UUID, cannot be mixed up with another test's player.
    return FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.randomUUID(), "audit_player"));
  }

  /* -------------------------------------------------------------------------- */
  /*              create fake player set up for a simple camping test           */
  /* -------------------------------------------------------------------------- */
  private static ServerPlayer campPlayer(GameTestHelper h) {
    ServerPlayer p = makePlayer(h);
    // The relative point (0, 2, 0) is converted to a world position inside the test structure
    // before the player is moved there.
    BlockPos origin = h.m_177449_(new BlockPos(0, 2, 0));
    p.m_6034_(origin.m_123341_(), origin.m_123342_(), origin.m_123343_());
    // Fixing the rotation makes the facing direction, and so the camp site derived from it, the
    // same on every run.
    p.m_146922_(0);
    // The site starts three blocks ahead of the player in the facing direction;
    // auditCampDoesNotEraseReplacementChest recomputes the same base with the same expression.
    BlockPos base = p.m_20183_().m_5484_(p.m_6350_(), 3);
    // A 3-by-2 footprint from base, x 0..2 and z 0..1, which covers offsets the camp uses such as
    // the barrel at (2, 0, 0).
    for (int x = 0; x < 3; x++) for (int z = 0; z < 2; z++) {
      // The layer below the footprint (y -1) gets one block state as the floor.
      h.m_177100_().m_7731_(base.m_7918_(x, -1, z), Blocks.f_50069_.m_49966_(), 2);
      // The three layers above it (y 0..2) are overwritten with a second block state, so the site
      // starts the same on every run.
      for (int y = 0; y < 3; y++) {
        h.m_177100_().m_7731_(base.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
      }
    }
    return p;
  }

  /* -------------------------------------------------------------------------- */
  /*                 Audit conclusion that combat from the tool rack            */
  /*                         uses tool rack and not the pack.                   */
  /* -------------------------------------------------------------------------- */
  @GameTest(m_177046_ = "empty")
  public static void auditCombatUsesToolRack(GameTestHelper h) {
    ServerPlayer p = makePlayer(h);
    PackData d = pack();
    d.preset = PackData.COMBAT;
    // The pack sits in inventory slot 9 and the starting weapon in slot 0, which the assertions
    // treat as the main hand.
    p.m_150109_().m_6836_(9, d.owner);
    p.m_150109_().m_6836_(0, new ItemStack(Items.f_42420_));
    // Slot 108 is the tool rack slot in these tests, and it holds the candidate that selectWeapon
    // should pick.
    d.items.setStackInSlot(108, new ItemStack(Items.f_42388_));
    PackEvents.selectWeapon(p, d);
    // The hand must hold the rack item, proving the weapon came from the rack and the rack slot
    // was emptied by the move.
    h.m_246336_(p.m_21205_().m_150930_(Items.f_42388_), "Diamond sword equipped from tool rack");
    // A fresh PackData built over the owner stack is read instead of d, so the check sees the
    // stack after selectWeapon rather than d's fields.
    h.m_246336_(new PackData(d.owner).items.getStackInSlot(108).m_41619_(), "Tool rack slot emptied during equip");
    // restore must undo the swap both ways: the rack gets its sword back and the hand gets the
    // original item.
    ToolHand.restore(p);
    h.m_246336_(new PackData(d.owner).items.getStackInSlot(108).m_150930_(Items.f_42388_), "Diamond sword restored to tool rack");
    h.m_246336_(p.m_21205_().m_150930_(Items.f_42420_), "Original wooden sword restored to hand");
    h.m_177412_();
  }

  /* -------------------------------------------------------------------------- */
  /*                       Audit conclusion that transformed                    */
  /*                       weapons return to tool rack.                         */
  /* -------------------------------------------------------------------------- */
  @GameTest(m_177046_ = "empty")
  public static void auditTransformedBowReturnsToRack(GameTestHelper h) {
    ServerPlayer p = makePlayer(h);
    PackData d = pack();
    // Same layout as the combat test: pack in slot 9, original hand item in slot 0, weapon in rack
    // slot 108.
    p.m_150109_().m_6836_(9, d.owner);
    p.m_150109_().m_6836_(0, new ItemStack(Items.f_42329_));
    d.items.setStackInSlot(108, new ItemStack(AdventurersPack.ENDGAME.get()));
    h.m_246336_(ToolHand.equip(p,d, 108), "Endgame equips from tool rack");
    h.m_246336_(p.m_21205_().m_150930_(AdventurersPack.ENDGAME.get()), "Player holds Endgame");
    // Form 2 is the shortbow form, per the assertion; the transformed stack replaces the held one,
    // so restore sees a different item from the one it equipped.
    ItemStack bowStack = Requiem.transformed(p.m_21205_(), 2);
    h.m_246336_(!bowStack.m_41619_() && Requiem.form(bowStack) == 2, "Transformed to shortbow");
    p.m_21008_(InteractionHand.MAIN_HAND, bowStack);
    // Every slot other than the hand (0) and the pack (9) gets a full stack of 64, leaving restore
    // no free inventory space, so the test passes only if the bow goes back to the rack.
    for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
      if (i != 0 && i != 9) p.m_150109_().m_6836_(i, new ItemStack(Items.f_41905_, 64));
    }
    ToolHand.restore(p);
    // The rack slot is read through a new PackData and must hold the bow still in form 2, not the
    // original form.
    PackData refreshed = new PackData(d.owner);
    ItemStack rackItem = refreshed.items.getStackInSlot(108);
    h.m_246336_(!rackItem.m_41619_() && Requiem.form(rackItem) == 2, "Transformed bow returned home to tool rack");
    h.m_246336_(p.m_21205_().m_150930_(Items.f_42329_), "Original hand item restored");
    h.m_177412_();
  }

  /* -------------------------------------------------------------------------- */
  /*                       Audit Requiem transformations keep                   */
  /*                          capabilities of the source ItemStack.             */
  /* -------------------------------------------------------------------------- */
  @GameTest(m_177046_ = "empty")
  public static void auditTransformKeepsCapabilities(GameTestHelper h) {
    ItemStack source = new ItemStack(AdventurersPack.ENDGAME.get());
    // The full serialized form is edited because capability data sits under "ForgeCaps" beside the
    // item's tag, not inside it.
    CompoundTag fullTag = source.serializeNBT();
    CompoundTag caps = new CompoundTag();
    CompoundTag energy = new CompoundTag();
    // A sample capability entry "test_mod:energy" holding Energy 321 gives a value that can be
    // traced through the transform.
    energy.m_128405_("Energy", 321);
    caps.m_128365_("test_mod:energy", energy);
    fullTag.m_128365_("ForgeCaps", caps);
    // Rebuilding the stack from the edited tag attaches the extra capability data before the
    // transform runs.
    ItemStack withCap = ItemStack.m_41712_(fullTag);
    ItemStack transformed = Requiem.transformed(withCap, 0);
    h.m_246336_(!transformed.m_41619_() && Requiem.form(transformed) == 0, "Transformed to sword");
    CompoundTag outTag = transformed.serializeNBT();
    // Type id 10 is the NBT compound type, so these checks require compounds, not just keys,
    // before the exact value 321 is compared.
    h.m_246336_(outTag.m_128425_("ForgeCaps", 10), "ForgeCaps tag preserved");
    h.m_246336_(outTag.m_128469_("ForgeCaps").m_128425_("test_mod:energy", 10), "Capability preserved");
    h.m_246336_(outTag.m_128469_("ForgeCaps").m_128469_("test_mod:energy").m_128451_("Energy") == 321, "Energy value 321 preserved");
    h.m_177412_();
  }

  /* -------------------------------------------------------------------------- */
  /*      Audit conclusion that a camp deployed from a kit that was lost        */
  /*         can still be packed up into a fresh camp kit.                      */
  /* -------------------------------------------------------------------------- */
  @GameTest(m_177046_ = "empty")
  public static void auditLostCampKitCanRecover(GameTestHelper h) {
    ServerPlayer p = campPlayer(h);
    PackData d = pack();
    // Camp slot 0 holds the kit; CampKit.action with 0 deploys and with 1 folds, as the assertions
    // on the "Deployed" and "Packed" tags show.
    d.camp.setStackInSlot(0, new ItemStack(AdventurersPack.CAMP_KIT.get()));
    CampKit.action(p, d, 0);
    h.m_246336_(d.camp.getStackInSlot(0).m_41783_().m_128471_("Deployed"), "Camp deployed");
    // Swapping in a fresh kit drops the "Deployed" state, as if the deployed kit had been lost.
    d.camp.setStackInSlot(0, new ItemStack(AdventurersPack.CAMP_KIT.get()));
    CampKit.action(p, d, 1);
    // Folding must still work from the fresh kit: it gets a "Packed" tag and no ledger record
    // owned by the player remains.
    h.m_246336_(d.camp.getStackInSlot(0).m_41783_().m_128441_("Packed"), "Camp recovered into fresh kit");
    // Records are found by scanning every key and comparing each record's "Owner" UUID with the
    // player's.
    h.m_246336_(CampLedger.get(p.f_8924_).records.m_128431_().stream()
      .noneMatch(key -> CampLedger.get(p.f_8924_).records.m_128469_(key).m_128342_("Owner").equals(p.m_20148_())), "Camp record removed from ledger");
    h.m_177412_();
  }

  /* -------------------------------------------------------------------------- */
  /*       Audit conclusion that Camps don't contain Backpacks                  */
  /* -------------------------------------------------------------------------- */
  @GameTest(m_177046_ = "empty")
  public static void auditCampPreventsNestedBackpacks(GameTestHelper h) {
    ServerPlayer p = campPlayer(h);
    PackData d = pack();
    d.camp.setStackInSlot(0, new ItemStack(AdventurersPack.CAMP_KIT.get()));
    CampKit.action(p, d, 0);
    // The deployed camp's record is found by owner, and its "Pos" long gives the camp base.
    Optional<String> record = CampLedger.get(p.f_8924_).records.m_128431_().stream()
      .filter(key -> CampLedger.get(p.f_8924_).records.m_128469_(key).m_128342_("Owner").equals(p.m_20148_())).findFirst();
    h.m_246336_(record.isPresent(), "Camp record exists");
    // "Pos" is stored as a packed long and decoded back with BlockPos's long form.
    BlockPos base = BlockPos.m_122022_(CampLedger.get(p.f_8924_).records.m_128469_(record.get()).m_128454_("Pos"));
    // The barrel sits at offset (2, 0, 0) from the camp base.
    BlockPos barrelPos = base.m_7918_(2, 0, 0);
    BlockEntity be = p.m_9236_().m_7702_(barrelPos);
    // The cast below relies on this assertion failing first when no container is at that spot.
    h.m_246336_(be instanceof Container, "Barrel container found");
    ((Container) be).m_6836_(0, new ItemStack(AdventurersPack.PACK.get()));
    // A fold with a pack in the barrel must be refused: the kit gets no "Packed" tag and the
    // ledger record stays.
    CampKit.action(p, d, 1);
    h.m_246336_(!d.camp.getStackInSlot(0).m_41783_().m_128441_("Packed"), "Folding refused while backpack is in barrel");
    h.m_246336_(!(CampLedger.get(p.f_8924_).records.m_128431_().stream()
      .noneMatch(key -> CampLedger.get(p.f_8924_).records.m_128469_(key).m_128342_("Owner").equals(p.m_20148_()))), "Camp remains deployed and intact");
    // Builds by hand a kit tag shaped Packed > Part2 > Items holding one saved pack, so
    // PackData.safe is checked directly on a nested pack without going through a fold.
    ItemStack packedKit = new ItemStack(AdventurersPack.CAMP_KIT.get());
    CompoundTag packed = new CompoundTag();
    CompoundTag part2 = new CompoundTag();
    ListTag items = new ListTag();
    items.add(new ItemStack(AdventurersPack.PACK.get()).m_41739_(new CompoundTag()));
    part2.m_128365_("Items", items);
    packed.m_128365_("Part2", part2);
    packedKit.m_41784_().m_128365_("Packed", packed);
    h.m_246336_(!PackData.safe(packedKit), "Packed camp kit with nested pack is rejected by safe check");
    ((Container) be).m_6836_(0, ItemStack.f_41583_);
    CampKit.action(p, d, 1);
    h.m_177412_();
  }

  /* -------------------------------------------------------------------------- */
  /*           Audit conclusion that weapon scores are based                    */
  /*                         on item attack damage.                             */
  /* -------------------------------------------------------------------------- */
  @GameTest(m_177046_ = "empty")
  public static void auditWeaponScoresUseDamage(GameTestHelper h) {
    ItemStack woodSword = new ItemStack(Items.f_42420_);
    ItemStack netheriteAxe = new ItemStack(Items.f_42396_);
    ItemStack diamondSword = new ItemStack(Items.f_42388_);
    ItemStack sharpSword = new ItemStack(Items.f_42388_);
    // Same item as diamondSword plus the enchantment, so any score difference comes from the
    // enchantment alone.
    sharpSword.m_41663_(Enchantments.f_44977_, 5);
    ItemStack spear = new ItemStack(AdventurersPack.REQUIEM_SPEAR.get());
    ItemStack endgameSword = new ItemStack(AdventurersPack.REQUIEM.get());
    int woodScore = PackEvents.weaponScore(woodSword);
    int axeScore = PackEvents.weaponScore(netheriteAxe);
    int diamondScore = PackEvents.weaponScore(diamondSword);
    int sharpScore = PackEvents.weaponScore(sharpSword);
    int spearScore = PackEvents.weaponScore(spear);
    int endgameSwordScore = PackEvents.weaponScore(endgameSword);
    // Only the relative order is checked, never exact scores: axe above wood, enchanted above
    // plain, and the two Endgame forms different.
    h.m_246336_(axeScore > woodScore, "Netherite axe scores higher than wooden sword");
    h.m_246336_(sharpScore > diamondScore, "Sharpness V increases weapon score");
    h.m_246336_(spearScore != endgameSwordScore, "Spear and sword Endgame forms have distinct weapon scores");
    h.m_177412_();
  }

  /* -------------------------------------------------------------------------- */
  /*           Audit conclusion that pouches are counted as if they are         */
  /*                       opened when gathering projects.                      */
  /* -------------------------------------------------------------------------- */
  @GameTest(m_177046_ = "empty")
  public static void auditProjectsCountPouches(GameTestHelper h) {
    PackData d = pack();
    // The pouch item in pouch slot 1 pairs with pouchStorage[1], the storage that receives the
    // diamonds.
    d.pouches.setStackInSlot(1, new ItemStack(AdventurersPack.GEM.get()));
    // The false argument makes insertItem really insert rather than simulate.
    d.pouchStorage[1].insertItem(0, new ItemStack(Items.f_42415_, 12), false);
    // collected must look inside pouch storage: with 12 inserted there and nothing else in the
    // pack, the result must be exactly 12.
    int collected = d.collected(Items.f_42415_, null);
    h.m_246336_(collected == 12, "Supply tracking counts 12 diamonds in gem pouch");
    h.m_177412_();
  }

  /* -------------------------------------------------------------------------- */
  /*      Audit conclusion that folding a camp leaves a chest placed            */
  /*                  where its barrel stood untouched.                         */
  /* -------------------------------------------------------------------------- */
  @GameTest(m_177046_ = "empty")
  public static void auditCampDoesNotEraseReplacementChest(GameTestHelper h) {
    ServerPlayer p = campPlayer(h);
    PackData d = pack();
    d.camp.setStackInSlot(0, new ItemStack(AdventurersPack.CAMP_KIT.get()));
    CampKit.action(p, d, 0);
    h.m_246336_(d.camp.getStackInSlot(0).m_41783_().m_128471_("Deployed"), "Camp deployed");
    // Same expression as campPlayer, so "at" is the barrel offset (2, 0, 0) from the camp base.
    BlockPos base = p.m_20183_().m_5484_(p.m_6350_(), 3);
    BlockPos at = base.m_7918_(2, 0, 0);
    // Overwriting the barrel with a chest that holds 9 items sets up a container the camp did not
    // place.
    p.m_9236_().m_7731_(at, Blocks.f_50087_.m_49966_(), 2);
    Container chest = (Container) p.m_9236_().m_7702_(at);
    chest.m_6836_(0, new ItemStack(Items.f_42415_, 9));
    // The fold must leave the chest and its 9 items in place.
    CampKit.action(p, d, 1);
    h.m_246336_(p.m_9236_().m_7702_(at) instanceof Container, "Replacement chest still exists");
    h.m_246336_(((Container) p.m_9236_().m_7702_(at)).m_8020_(0).m_41613_() == 9, "Replacement chest contents preserved");
    // Part2 is where barrel contents go in a packed kit, as the nested-pack test builds it, so it
    // must be absent when the barrel is gone.
    h.m_277053_(d.camp.getStackInSlot(0).m_41783_().m_128469_("Packed").m_128441_("Part2"), "Foreign chest was not copied into kit");
    h.m_177412_();
  }
}
