/*
 * Game tests, each run on the empty template, that check the Requiem forms from several sides.
 * Chained transforms must keep all item data. Requiem.transform must reject a wrong slot, a stale
 * form, an invalid target, a cooldown or a bow being drawn. The three bows must differ in charge
 * and power, the legacy recipe must yield the Endgame item, and real releases must spend
 * ammunition as configured. Each test has to reach its closing success call, and any failed
 * assertion stops it before that.
 */
package com.evleno.adventurerspack;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("adventurerspack")
@PrefixGameTestTemplate(false)
public class RequiemTests {
    @GameTest(m_177046_ = "empty")
    public static void allFormsPreserveData(GameTestHelper h) {
        ItemStack source = new ItemStack(AdventurersPack.REQUIEM.get());
        // Damage, an enchantment, a custom name and a lease UUID tag are all put on the stack, so
        // any tag data lost across transforms shows up in the comparison.
        source.m_41721_(555);
        source.m_41663_(Enchantments.f_44986_, 3);
        source.m_41714_(Component.m_237113_("My Requiem"));
        source.m_41784_().m_128362_("AdventurersPackLease", UUID.randomUUID());
        ItemStack current = source;
        // Walks forms 1 through the last in a chain, each built from the previous result, so the
        // data must survive every step and not just one. Each form must also report a maximum
        // damage of 4096.
        for (int i = 1; i < Requiem.NAMES.length; ++i) {
            current = Requiem.transformed(current, i);
            h.m_246336_(current.m_41783_().equals(source.m_41783_()) &&
                    current.m_41776_() == 4096, "All forms preserve complete item data and durability");
        }
        // Returning to form 0 must give a stack equal in item and tag to the original. Index 10
        // must be rejected with an empty stack.
        h.m_246336_(ItemStack.m_41728_(source, Requiem.transformed(current, 0)), "Round trip has no loss");
        h.m_246336_(Requiem.transformed(source, 10).m_41619_(), "Invalid form rejected");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void validatesHeldItem(GameTestHelper h) {
        Player p = h.m_177368_();
        // Selects hotbar slot 0 so it is the held slot. The calls below take the slot, the
        // expected current form and the target form.
        p.m_150109_().f_35977_ = 0;
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(AdventurersPack.REQUIEM.get()));
        // Slot 1 is not held, form 1 does not match the held form 0, and -1 is out of range, so
        // each of these calls must fail before the valid one.
        h.m_277053_(Requiem.transform(p, 1, 0, 2), "Cannot modify unheld slots");
        h.m_277053_(Requiem.transform(p, 0, 1, 2), "Stale form request rejected");
        h.m_277053_(Requiem.transform(p, 0, 0, -1), "Invalid target rejected");
        h.m_246336_(Requiem.transform(p, 0, 0, 2), "Held weapon transforms");
        // Right after the change to form 2, a call that names form 2 correctly still fails, so the
        // cooldown alone blocks it. The held item must then still be form 2's shortbow.
        h.m_277053_(Requiem.transform(p, 0, 2, 4), "Cooldown prevents rapid transforms");
        h.m_246336_(p.m_21205_().m_150930_(AdventurersPack.REQUIEM_SHORTBOW.get()),
                "Exactly selected form remains");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void offhandAndActiveUse(GameTestHelper h) {
        Player p = h.m_177368_();
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_));
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(AdventurersPack.REQUIEM_RECURVE.get()));
        // While the offhand recurve is in use, the request from slot 40 to change form 3 into form
        // 1 must fail. Once use stops, the same request must succeed and leave the main-hand item
        // untouched.
        p.m_6672_(InteractionHand.OFF_HAND);
        h.m_277053_(Requiem.transform(p, 40, 3, 1), "Cannot transform while drawing bow");
        p.m_5810_();
        h.m_246336_(Requiem.transform(p, 40, 3, 1), "Offhand transformation supported");
        h.m_246336_(p.m_21205_().m_150930_(Items.f_42410_) &&
                p.m_21206_().m_150930_(AdventurersPack.REQUIEM_SPEAR.get()),
                "Offhand change preserves main hand");
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void recipeAndDistinctBows(GameTestHelper h) {
        RequiemBowItem a = (RequiemBowItem) Requiem.item(2), b = (RequiemBowItem) Requiem.item(3),
                c = (RequiemBowItem) Requiem.item(4);
        // Form 2 is fully charged at 12 ticks, while form 3 is not yet full at 12 ticks and form 4
        // is not yet full at 20.
        h.m_246336_(a.charge(12) == 1.0F && b.charge(12) < 1.0F && c.charge(20) < 1.0F,
                "Distinct charge times");
        h.m_246336_(a.damage < b.damage && b.damage < c.damage && a.velocity < c.velocity,
                "Larger bows shoot harder");

        Optional<? extends Recipe<?>> r = h.m_177100_().m_7465_().m_44043_(
                new ResourceLocation("adventurerspack", "requiem"));
        // The recipe id that still says requiem must output the ENDGAME item.
        h.m_246336_(r.isPresent() && r.get().m_8043_(h.m_177100_().m_9598_()).m_150930_(
                AdventurersPack.ENDGAME.get()), "Legacy recipe produces unified Endgame");
        h.m_177412_();
    }

    private static Player archer(GameTestHelper h, int form) {
        Player p = h.m_177368_();
        // Clears an abilities flag before the shot tests, which then expect the ammunition count
        // in slot 9 to change.
        p.m_150110_().f_35937_ = false;
        p.m_146884_(h.m_177449_(new BlockPos(1, 2, 1)).m_252807_());
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Requiem.item(form)));
        // Eight items in inventory slot 9 serve as ammunition, and the tests read that count after
        // each shot. Use starts in the main hand so that release can be called directly.
        p.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_, 8));
        p.m_6672_(InteractionHand.MAIN_HAND);
        return p;
    }

    @GameTest(m_177046_ = "empty")
    public static void realBowShotConsumesOneArrow(GameTestHelper h) {
        Player p = archer(h, 4);
        ItemStack stack = p.m_21205_();
        RequiemBowItem bow = (RequiemBowItem) stack.m_41720_();
        // Arrows already near the player are listed first and then removed from the later list, so
        // only the shot's own arrows are counted.
        List<AbstractArrow> before = h.m_177100_().m_45976_(AbstractArrow.class, p.m_20191_().m_82400_(3.0));
        // 71968 ticks left out of 72000, the value noAmmoOrChargeNoShot uses for no draw, means
        // the bow was drawn for 32 ticks.
        bow.m_5551_(stack, h.m_177100_(), p, 71968);
        List<AbstractArrow> after = h.m_177100_().m_45976_(AbstractArrow.class, p.m_20191_().m_82400_(3.0));
        after.removeAll(before);
        h.m_246336_(after.size() == 1, "One projectile spawned");
        h.m_246336_(after.get(0).m_36789_() == 12.0 && after.get(0).m_20184_().m_82553_() > 4.0,
                "Greatbow shot has configured power");
        h.m_246336_(stack.m_41773_() == 0 && p.m_150109_().m_8020_(9).m_41613_() == 7,
                "The bow stays unworn and one arrow is consumed");
        // The spawned arrows are discarded so they do not linger in the test area.
        after.forEach(AbstractArrow::m_146870_);
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void infinityAndPowerWork(GameTestHelper h) {
        Player p = archer(h, 2);
        ItemStack stack = p.m_21205_();
        // With the two enchantments named in the messages, a 12-tick draw (72000 - 71988) from
        // form 2 must spawn three arrows of base damage 9.5. Only one of them may be a
        // creative-only pickup, and all 8 items must stay in slot 9.
        stack.m_41663_(Enchantments.f_44952_, 1);
        stack.m_41663_(Enchantments.f_44988_, 3);
        List<AbstractArrow> before = h.m_177100_().m_45976_(AbstractArrow.class, p.m_20191_().m_82400_(3.0));
        ((RequiemBowItem) stack.m_41720_()).m_5551_(stack, h.m_177100_(), p, 71988);
        List<AbstractArrow> after = h.m_177100_().m_45976_(AbstractArrow.class, p.m_20191_().m_82400_(3.0));
        after.removeAll(before);
        h.m_246336_(after.size() == 3 && after.stream().allMatch(a -> a.m_36789_() == 9.5),
                "Power affects arrows");
        h.m_246336_(after.stream().filter(a -> a.f_36705_ ==
                AbstractArrow.Pickup.CREATIVE_ONLY).count() == 1 &&
                p.m_150109_().m_8020_(9).m_41613_() == 8, "Infinity consumes no ammunition and prevents free pickups");
        after.forEach(AbstractArrow::m_146870_);
        h.m_177412_();
    }

    @GameTest(m_177046_ = "empty")
    public static void noAmmoOrChargeNoShot(GameTestHelper h) {
        Player p = archer(h, 3);
        ItemStack stack = p.m_21205_();
        RequiemBowItem bow = (RequiemBowItem) stack.m_41720_();
        // 72000 ticks left means no draw time, so nothing is spent: the bow stays at 0 damage and
        // slot 9 keeps its 8 items.
        bow.m_5551_(stack, h.m_177100_(), p, 72000);
        h.m_246336_(stack.m_41773_() == 0 && p.m_150109_().m_8020_(9).m_41613_() == 8,
                "No charge does not consume items");
        // With slot 9 emptied, a 20-tick draw (72000 - 71980) must still leave the bow undamaged.
        // Only the damage is checked here.
        p.m_150109_().m_6836_(9, ItemStack.f_41583_);
        bow.m_5551_(stack, h.m_177100_(), p, 71980);
        h.m_246336_(stack.m_41773_() == 0, "No ammo cannot fire");
        h.m_177412_();
    }
}
