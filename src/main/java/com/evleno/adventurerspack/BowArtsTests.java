/*
 * Game tests that drive RequiemBowItem directly on a mock archer and check the arrows it produces.
 * Each test builds its shooter through archer, which hands it the Requiem item at a chosen index,
 * puts eight ammo items in inventory slot 9 and starts using the main hand. The test then either
 * calls the bow's release method with a remaining-use value or calls createShot with an explicit
 * power. New arrows are found by listing AbstractArrow entities within three blocks before and
 * after the shot and removing the first list from the second, so older projectiles are never
 * counted. Spawned arrows are discarded at the end.
 */
package com.evleno.adventurerspack;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Expected outcomes per case. Index 2 with 71988 must give three arrows; only one of them can be
 * picked up, their x-velocities differ by more than 0.6, the slot-9 stack drops from 8 to 7 and
 * the bow takes no damage. The same index with 71994 gives one arrow. Index 3 with 71980 must hurt
 * two cows placed 4 and 8 blocks ahead, with no AI and no gravity. Index 4 with enchantment
 * f_44989_ at level 2 gives knockback 5 at power 1 (2 plus 3) and stays at 2 at power 0.5. Index 3
 * at power 1 with f_42737_ ammo returns a SpectralArrow with pierce 2, and pierce 0 at power 0.5.
 */
@GameTestHolder("adventurerspack")@PrefixGameTestTemplate(false)public class BowArtsTests{private static Player archer(GameTestHelper t,int i){Player p=t.m_177368_();p.m_150110_().f_35937_=false;p.m_146884_(t.m_177449_(new BlockPos(1,20,1)).m_252807_());p.m_146922_(0);p.m_146926_(0);p.m_21008_(InteractionHand.MAIN_HAND,new ItemStack(Requiem.item(i)));p.m_150109_().m_6836_(9,new ItemStack(Items.f_42412_,8));p.m_6672_(InteractionHand.MAIN_HAND);return p;}@GameTest(m_177046_="empty")public static void spreadConsumesOne(GameTestHelper t){Player p=archer(t,2);RequiemBowItem b=(RequiemBowItem)p.m_21205_().m_41720_();var before=t.m_177100_().m_45976_(AbstractArrow.class,p.m_20191_().m_82400_(3));b.m_5551_(p.m_21205_(),t.m_177100_(),p,71988);var shots=t.m_177100_().m_45976_(AbstractArrow.class,p.m_20191_().m_82400_(3));shots.removeAll(before);t.m_246336_(shots.size()==3,"Full charge creates three arrows");t.m_246336_(shots.stream().filter(arrow->arrow.f_36705_==AbstractArrow.Pickup.ALLOWED).count()==1&&shots.stream().filter(arrow->arrow.f_36705_==AbstractArrow.Pickup.DISALLOWED).count()==2,"Only consumed arrow is recoverable");double min=shots.stream().mapToDouble(arrow->arrow.m_20184_().f_82479_).min().getAsDouble(),max=shots.stream().mapToDouble(arrow->arrow.m_20184_().f_82479_).max().getAsDouble();t.m_246336_(max-min>.6,"Distinct spread trajectories");t.m_246336_(p.m_150109_().m_8020_(9).m_41613_()==7&&p.m_21205_().m_41773_()==0,"One arrow per volley and the bow stays unworn");shots.forEach(arrow->arrow.m_146870_());t.m_177412_();}@GameTest(m_177046_="empty")public static void partialChargeSingleShot(GameTestHelper t){Player p=archer(t,2);var before=t.m_177100_().m_45976_(AbstractArrow.class,p.m_20191_().m_82400_(3));((RequiemBowItem)p.m_21205_().m_41720_()).m_5551_(p.m_21205_(),t.m_177100_(),p,71994);var shots=t.m_177100_().m_45976_(AbstractArrow.class,p.m_20191_().m_82400_(3));shots.removeAll(before);t.m_246336_(shots.size()==1,"Partial charge fires one arrow");shots.forEach(arrow->arrow.m_146870_());t.m_177412_();}@GameTest(m_177046_="empty",m_177042_=40)public static void recurveHitsTwoTargets(GameTestHelper t){Player p=archer(t,3);Cow first=EntityType.f_20557_.m_20615_(t.m_177100_()),second=EntityType.f_20557_.m_20615_(t.m_177100_());first.m_21557_(true);second.m_21557_(true);first.m_20242_(true);second.m_20242_(true);first.m_6034_(p.m_20185_(),p.m_20186_()+.5,p.m_20189_()+4);second.m_6034_(p.m_20185_(),p.m_20186_()+.5,p.m_20189_()+8);t.m_177100_().m_7967_(first);t.m_177100_().m_7967_(second);((RequiemBowItem)p.m_21205_().m_41720_()).m_5551_(p.m_21205_(),t.m_177100_(),p,71980);t.m_177361_(()->{t.m_246336_(first.m_21223_()<first.m_21233_()&&second.m_21223_()<second.m_21233_(),"One piercing projectile damages both enemies");first.m_146870_();second.m_146870_();t.m_177100_().m_45976_(AbstractArrow.class,p.m_20191_().m_82400_(15)).forEach(AbstractArrow::m_146870_);});}@GameTest(m_177046_="empty")public static void heavyKnockbackStacks(GameTestHelper t){Player p=archer(t,4);ItemStack w=p.m_21205_();w.m_41663_(Enchantments.f_44989_,2);RequiemBowItem b=(RequiemBowItem)w.m_41720_();AbstractArrow full=b.createShot(t.m_177100_(),p,w,new ItemStack(Items.f_42412_),1,0,false,false),partial=b.createShot(t.m_177100_(),p,w,new ItemStack(Items.f_42412_),.5f,0,false,false);t.m_246336_(full.m_150123_()==5&&partial.m_150123_()==2,"Charged greatbow adds three knockback levels to Punch");t.m_177412_();}@GameTest(m_177046_="empty")public static void spectralPiercing(GameTestHelper t){Player p=archer(t,3);RequiemBowItem b=(RequiemBowItem)p.m_21205_().m_41720_();AbstractArrow full=b.createShot(t.m_177100_(),p,p.m_21205_(),new ItemStack(Items.f_42737_),1,0,false,false),partial=b.createShot(t.m_177100_(),p,p.m_21205_(),new ItemStack(Items.f_42412_),.5f,0,false,false);t.m_246336_(full instanceof SpectralArrow&&full.m_36796_()==2,"Full draw supports spectral arrows and three-target piercing");t.m_246336_(partial.m_36796_()==0,"Partial shots do not pierce");t.m_177412_();}}
