/*
 * Game tests for the Requiem weapon wheel. They cover converting each of ten forms into every
 * other form, the player transform path and its shared cooldown, and the Endgame shortcut. They
 * also check that bad stacks and bad targets are refused, and that a spear hit causes no wear.
 * Each test builds its own player or stacks from the helper and calls Requiem or Endgame directly.
 * It then makes its checks and finishes with one helper call at the end.
 */
package com.evleno.adventurerspack;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("adventurerspack")
@PrefixGameTestTemplate(false)
public class UnifiedEndgameTests {
   @GameTest(m_177046_ = "empty")
   public static void everyPairPreservesOneWeapon(GameTestHelper h) {
      // The nested loops cover all 100 ordered pairs, including from == to, so turning a weapon
      // into its own form must also give a single stack with an equal tag.
      for (int from = 0; from < 10; from++)
         for (int to = 0; to < 10; to++) {
            ItemStack s = new ItemStack(Requiem.item(from));
            // These four setup lines give the source the value 1234, an enchantment, a text
            // component and a random AdventurersPackLease UUID. The tag then differs on every
            // iteration, and the tag equality check below fails if transformed drops or rebuilds
            // any part of it.
            s.m_41721_(1234);
            s.m_41663_(Enchantments.f_44986_, 3);
            s.m_41714_(Component.m_237113_("Endgame custom"));
            s.m_41784_().m_128362_("AdventurersPackLease", UUID.randomUUID());
            ItemStack out = Requiem.transformed(s, to);
            h.m_246336_(out.m_41613_() == 1 && Requiem.form(out) == to
                  && out.m_41783_().equals(s.m_41783_()),
                  "Every pair retains identity, enchantments and wear");
            // The probe key is written into the output's tag and must then be absent from the
            // source's tag. This shows that the output owns its own tag, so later edits to one
            // weapon cannot leak into the other.
            out.m_41784_().m_128405_("probe", 1);
            h.m_277053_(s.m_41783_().m_128441_("probe"), "Tags copied independently");
         }
      // A duplicate entry in WHEEL_ORDER would make distinct() count fewer than 10.
      h.m_246336_(Arrays.stream(Requiem.WHEEL_ORDER).distinct().count() == 10,
            "Wheel has ten unique forms");
      h.m_177412_();
   }

   @GameTest(m_177046_ = "empty")
   public static void lanceCanSelectAnyForm(GameTestHelper h) {
      Player p = h.m_177368_();
      p.m_150109_().f_35977_ = 0;
      for (int to = 0; to < 10; to++) {
         // Every call in this loop passes 5 as the current form, matching the ENDGAME item held,
         // so target 5 is left out.
         if (to == 5)
            continue;
         // Each round first resets all ten form items on the player's cooldown tracker; otherwise
         // the cooldown left by the previous round would block this transform.
         for (int i = 0; i < 10; i++)
            p.m_36335_().m_41527_(Requiem.item(i));
         // A fresh ENDGAME stack is needed each round because the previous round replaced the held
         // item with another form.
         p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(AdventurersPack.ENDGAME.get()));
         h.m_246336_(Requiem.transform(p, 0, 5, to) && Requiem.form(p.m_21205_()) == to,
               "Lance opens every form");
         // After one successful transform, every one of the ten form items must be on cooldown,
         // not just the one selected.
         for (int i = 0; i < 10; i++)
            h.m_246336_(p.m_36335_().m_41519_(Requiem.item(i)), "Shared cooldown spans all forms");
      }
      h.m_177412_();
   }

   @GameTest(m_177046_ = "empty")
   public static void shortcutCannotBypassCooldown(GameTestHelper h) {
      Player p = h.m_177368_();
      p.m_150109_().f_35977_ = 0;
      p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(AdventurersPack.ENDGAME.get()));
      // The first shortcut call lands on form 6. The second call follows at once, while that
      // cooldown still runs, so form 6 must stay in hand.
      Endgame.transform(p, InteractionHand.MAIN_HAND);
      h.m_246336_(Requiem.form(p.m_21205_()) == 6, "Shortcut selects pickaxe");
      Endgame.transform(p, InteractionHand.MAIN_HAND);
      h.m_246336_(Requiem.form(p.m_21205_()) == 6, "Shortcut respects shared cooldown");
      // Requiem.transform from form 6 must also return false, so the shortcut and radial paths
      // share one cooldown.
      h.m_277053_(Requiem.transform(p, 0, 6, 0), "Radial cannot bypass shortcut cooldown");
      h.m_177412_();
   }

   @GameTest(m_177046_ = "empty")
   public static void invalidStacksAndTargetsRejected(GameTestHelper h) {
      Player p = h.m_177368_();
      p.m_150109_().f_35977_ = 0;
      // A count of 2 marks this as a malformed stack; transform must refuse it rather than merge
      // both weapons into one.
      ItemStack s = new ItemStack(AdventurersPack.ENDGAME.get(), 2);
      p.m_21008_(InteractionHand.MAIN_HAND, s);
      h.m_277053_(Requiem.transform(p, 0, 5, 0),
            "Malformed stacked weapons cannot be destroyed by transform");
      // The original object s is checked, so this confirms the refusal left the held stack itself
      // unchanged.
      h.m_246336_(s.m_41613_() == 2, "Rejected source untouched");
      h.m_246336_(Requiem.transformed(new ItemStack(Items.f_42398_), 5)
            .m_41619_(), "Unrelated item rejected");
      // 10 is one past the last valid index 9, so transformed returns an empty stack.
      h.m_246336_(Requiem.transformed(new ItemStack(AdventurersPack.ENDGAME.get()), 10)
            .m_41619_(), "Out of range rejected");
      h.m_177412_();
   }

   @GameTest(m_177046_ = "empty")
   public static void staffHitKeepsNormalWear(GameTestHelper h) {
      Player p = h.m_177368_();
      // A cow is placed at relative (1, 2, 1) as a target, and the spear's hit handler is called
      // directly with it and the player; the spear's wear read back afterwards must still be 0.
      Cow target = EntityType.f_20557_.m_20615_(h.m_177100_());
      target.m_146884_(h.m_177449_(new BlockPos(1, 2, 1)).m_252807_());
      ItemStack staff = new ItemStack(AdventurersPack.REQUIEM_SPEAR.get());
      staff.m_41640_(target, p);
      h.m_246336_(staff.m_41773_() == 0,
            "Impact visuals do not wear an unbreakable spear");
      h.m_177412_();
   }
}
