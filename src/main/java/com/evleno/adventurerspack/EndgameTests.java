/*
 * GameTest checks for the Endgame weapon family, each run in the "empty" structure. They cover
 * form cycling through Endgame.transformed, attribute values, every exit of
 * EndgameProjectile.returnWeapon (home rack, returnSlot, first free slot, full inventory, creative
 * copy, repeat call), projectile save and load, the crafting recipe, and live throws driven by
 * m_5551_. Each method builds its own player and stacks, so no state is shared. All but the live
 * throw call m_177412_ once their assertions pass.
 */
package com.evleno.adventurerspack;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("adventurerspack")
@PrefixGameTestTemplate(false)
public final class EndgameTests {

    @GameTest(m_177046_ = "empty")
    public static void transformKeepsIdentity(GameTestHelper helper) {
        ItemStack original = new ItemStack(AdventurersPack.ENDGAME.get());
        // Damage 517, a name, an enchantment and a lease UUID are all set so that anything a form
        // swap drops shows up in the tag comparison.
        original.m_41721_(517);
        original.m_41714_(Component.m_237113_("My Endgame"));
        original.m_41663_(Enchantments.f_44986_, 3);
        original.m_41784_().m_128362_("AdventurersPackLease", UUID.randomUUID());
        ItemStack transformed = Endgame.transformed(original);
        helper.m_246336_(transformed.m_150930_(AdventurersPack.ENDGAME_PICKAXE.get())
                        && transformed.m_41773_() == 517,
                "Pick form preserves wear");
        helper.m_246336_(transformed.m_41783_().equals(original.m_41783_()),
                "All enchantments, custom name and lease metadata preserved");
        // Four more swaps go pickaxe, axe, shovel, hoe and back to the lance. The final check
        // compares that fifth result with the untouched original.
        ItemStack withAxe = Endgame.transformed(transformed);
        helper.m_246336_(withAxe.m_150930_(AdventurersPack.ENDGAME_AXE.get()), "Axe form reached");
        ItemStack withShovel = Endgame.transformed(withAxe);
        helper.m_246336_(withShovel.m_150930_(AdventurersPack.ENDGAME_SHOVEL.get()), "Shovel form reached");
        ItemStack withHoe = Endgame.transformed(withShovel);
        helper.m_246336_(withHoe.m_150930_(AdventurersPack.ENDGAME_HOE.get()), "Hoe form reached");
        ItemStack withLance = Endgame.transformed(withHoe);
        helper.m_246336_(ItemStack.m_41728_(original, withLance),
                "Full transformation round trip is lossless");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void strongerThanNetherite(GameTestHelper helper) {
        ItemStack lance = new ItemStack(AdventurersPack.ENDGAME.get());
        ItemStack pick = new ItemStack(AdventurersPack.ENDGAME_PICKAXE.get());
        // Sums the main-hand attack damage modifiers and adds 1.0. The check needs a total of
        // 48.0, so the modifiers must sum to 47.0.
        double damage = lance.m_41638_(EquipmentSlot.MAINHAND)
                .get(Attributes.f_22281_).stream()
                .mapToDouble(AttributeModifier::m_22218_).sum() + 1.0D;
        // Lance and pickaxe must both report m_41776_() == 4096, so the forms share one limit.
        helper.m_246336_(damage == 48.0D && !lance.m_41763_()
                        && !lance.m_150947_() && lance.m_41776_() == 4096
                        && pick.m_41776_() == 4096,
                "Tripled lance damage stays unbreakable across forms");
        BlockState stone = Blocks.f_50069_.m_49966_();
        // Stone must give exactly 24.0F with the pickaxe form.
        helper.m_246336_(pick.m_41691_(stone) == 24.0F,
                "Pickaxe mining speed is doubled");
        helper.m_246336_(pick.m_41735_(Blocks.f_50722_.m_49966_()),
                "Endgame mines top-tier ores");
        helper.m_246336_(lance.canPerformAction(ToolActions.SWORD_SWEEP),
                "Lance supports actual sword sweeping");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void returnExactlyOnce(GameTestHelper helper) {
        Player player = helper.m_177368_();
        ItemStack lance = new ItemStack(AdventurersPack.ENDGAME.get());
        // Damage 51 must come back unchanged, which shows the returned item is the carried one and
        // not a fresh stack.
        lance.m_41721_(51);
        EndgameProjectile projectile = new EndgameProjectile(helper.m_177100_(), player, lance);
        // The player from m_177368_ is expected to start with slot 0 empty, so the returnSlot
        // branch takes the weapon.
        projectile.returnSlot = 0;
        helper.m_246336_(projectile.returnWeapon(player), "Weapon returns to original slot");
        helper.m_246336_(player.m_21205_().m_150930_(AdventurersPack.ENDGAME.get())
                && player.m_21205_().m_41773_() == 51, "Actual durability returned");
        // This second call must hit the delivered early exit. Counting over all main slots catches
        // a duplicate anywhere, not just in slot 0.
        projectile.returnWeapon(player);
        int copies = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(AdventurersPack.ENDGAME.get())) {
                copies += stack.m_41613_();
            }
        }
        helper.m_246336_(copies == 1, "Repeated return cannot duplicate");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void fullInventoryWaits(GameTestHelper helper) {
        Player player = helper.m_177368_();
        // Fills all 36 slots the fallback scan checks, so no placement is possible.
        for (int index = 0; index < 36; index++) {
            player.m_150109_().m_6836_(index, new ItemStack(Items.f_41905_, 64));
        }
        EndgameProjectile projectile = new EndgameProjectile(helper.m_177100_(), player,
                new ItemStack(AdventurersPack.ENDGAME.get()));
        // returnSlot 0 is occupied as well, so the call must fail and leave delivered false.
        projectile.returnSlot = 0;
        helper.m_277053_(projectile.returnWeapon(player), "No return when inventory full");
        helper.m_277053_(projectile.delivered, "Projectile still owns the weapon");
        // Emptying slot 12 while slot 0 stays full forces the fallback scan, and 12 is the first
        // empty index it finds.
        player.m_150109_().m_6836_(12, ItemStack.f_41583_);
        helper.m_246336_(projectile.returnWeapon(player)
                        && player.m_150109_().m_8020_(12).m_150930_(AdventurersPack.ENDGAME.get()),
                "Freed space receives weapon without overwriting held stack");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void returnToEquippedToolKit(GameTestHelper helper) {
        Player player = helper.m_177368_();
        ItemStack pack = new ItemStack(AdventurersPack.PACK.get());
        UUID packId = UUID.randomUUID();
        // The pack's "AdventurersPackId" and the projectile's homePack share this UUID, which is
        // what returnWeapon matches on.
        pack.m_41784_().m_128362_("AdventurersPackId", packId);
        PackEquipment.get(player).items.setStackInSlot(0, pack);
        // Slot 0 holds 22 items, so the returnSlot branch cannot succeed. The count check
        // afterwards shows that stack was not replaced.
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42000_, 22));
        EndgameProjectile projectile = new EndgameProjectile(helper.m_177100_(), player,
                new ItemStack(AdventurersPack.ENDGAME.get()));
        projectile.homePack = packId;
        // 111 lies inside the 108 to 113 range returnWeapon accepts.
        projectile.homeSlot = 111;
        projectile.returnSlot = 0;
        helper.m_246336_(projectile.returnWeapon(player), "Throw returns to equipped rack");
        // Slot 111 is read back through a new PackData built from the same pack stack.
        helper.m_246336_(new PackData(pack).items.getStackInSlot(111).m_150930_(AdventurersPack.ENDGAME.get())
                        && player.m_21205_().m_41613_() == 22,
                "Home rack receives lance, original hand unchanged");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void projectilePersistence(GameTestHelper helper) {
        Player player = helper.m_177368_();
        ItemStack lance = new ItemStack(AdventurersPack.ENDGAME.get());
        lance.m_41663_(Enchantments.f_44977_, 4);
        lance.m_41721_(73);
        EndgameProjectile projectile = new EndgameProjectile(helper.m_177100_(), player, lance);
        projectile.returning = true;
        projectile.age = 55;
        // 40 is the highest returnSlot returnWeapon accepts and 110 is a valid rack slot, so the
        // round trip uses values the code would act on.
        projectile.returnSlot = 40;
        projectile.homePack = UUID.randomUUID();
        projectile.homeSlot = 110;
        CompoundTag tag = new CompoundTag();
        projectile.m_7380_(tag);
        // Built with the type constructor, so its fields start at their defaults and only m_7378_
        // can set them.
        EndgameProjectile restored = new EndgameProjectile(
                AdventurersPack.ENDGAME_PROJECTILE.get(), helper.m_177100_());
        restored.m_7378_(tag);
        helper.m_246336_(restored.returning && restored.age == 55
                        && restored.returnSlot == 40 && restored.homeSlot == 110
                        && restored.homePack.equals(projectile.homePack),
                "Return metadata survives save/load");
        helper.m_246336_(ItemStack.m_41728_(lance, restored.m_7846_()),
                "Projectile saves the actual enchanted damaged item");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void creativeThrowAddsNothing(GameTestHelper helper) {
        Player player = helper.m_177368_();
        EndgameProjectile projectile = new EndgameProjectile(helper.m_177100_(), player,
                new ItemStack(AdventurersPack.ENDGAME.get()));
        // With creativeCopy set, the call must succeed while m_7983_() on the inventory still
        // holds.
        projectile.creativeCopy = true;
        helper.m_246336_(projectile.returnWeapon(player) && player.m_150109_().m_7983_(),
                "Creative copy never materializes an extra weapon");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void endgameRecipeExists(GameTestHelper helper) {
        Optional<? extends Recipe<?>> recipe = helper.m_177100_().m_7465_().m_44043_(
                new ResourceLocation("adventurerspack", "endgame"));
        helper.m_246336_(recipe.isPresent(), "Crafting recipe registered");
        // The recipe must list nine ingredients and its m_8043_ result must be the lance.
        helper.m_246336_(recipe.get().m_7527_().size() == 9
                        && recipe.get().m_8043_(helper.m_177100_().m_9598_())
                        .m_150930_(AdventurersPack.ENDGAME.get()),
                "Full recipe produces Endgame");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "empty", m_177042_ = 200)
    public static void realThrowRecallsToHand(GameTestHelper helper) {
        FakePlayer player = FakePlayerFactory.get(helper.m_177100_(),
                new GameProfile(UUID.randomUUID(), "EndgameThrow"));
        // Places the fake player at the centre of relative block (1, 4, 1).
        BlockPos origin = helper.m_177449_(new BlockPos(1, 4, 1));
        player.m_6034_(origin.m_123341_() + 0.5D, origin.m_123342_(), origin.m_123343_() + 0.5D);
        player.m_150110_().f_35937_ = false;
        player.m_150109_().m_6836_(0, new ItemStack(AdventurersPack.ENDGAME.get()));
        player.m_150109_().f_35977_ = 0;
        player.m_146926_(-30.0F);
        player.m_6672_(InteractionHand.MAIN_HAND);
        // This call differs from the short-charge check only in its last value, 71980 here against
        // 71995 there. This one must throw and leave the main hand empty.
        AdventurersPack.ENDGAME.get().m_5551_(player.m_21205_(), helper.m_177100_(),
                player, 71980);
        helper.m_246336_(player.m_21205_().m_41619_(),
                "Throw transfers weapon out of hand");
        // Succeeds once the lance has flown back into the hand
        helper.m_177361_(() -> {
            // Both checks sit inside the polled assertion, and damage must still be 0 after the
            // round trip.
            helper.m_246336_(player.m_21205_().m_150930_(AdventurersPack.ENDGAME.get()),
                    "Flying projectile automatically recalls to hand");
            helper.m_246336_(player.m_21205_().m_41773_() == 0,
                    "Throw does not wear the lance");
        });
    }

    @GameTest(m_177046_ = "empty")
    public static void shortChargeDoesNotThrow(GameTestHelper helper) {
        Player player = helper.m_177368_();
        player.m_150109_().m_6836_(0, new ItemStack(AdventurersPack.ENDGAME.get()));
        player.m_6672_(InteractionHand.MAIN_HAND);
        // With 71995 the item must stay in the hand undamaged, meaning no projectile carried it
        // off.
        AdventurersPack.ENDGAME.get().m_5551_(player.m_21205_(), helper.m_177100_(),
                player, 71995);
        helper.m_246336_(player.m_21205_().m_150930_(AdventurersPack.ENDGAME.get())
                        && player.m_21205_().m_41773_() == 0,
                "Short charge does not consume or throw weapon");
        helper.m_177412_();
    }
}
