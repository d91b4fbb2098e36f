/*
 * Turns the kit in the backpack's camp slot into a five-block camp placed three blocks ahead of
 * the player: a two-part bed, a barrel, a lantern on the barrel and a furnace. Each camp is
 * recorded in CampLedger under the kit's CampId UUID, with its owner, dimension and packed
 * position, and the same record drives both the panel actions and the protection hooks. Folding
 * copies the barrel and furnace block-entity data into the kit's Packed tag and then removes the
 * blocks; deploying later restores that data. While a record exists, break, piston and explosion
 * events cannot change the camp blocks or the ground under them. Creative players and players with
 * permission level 2 may still break them.
 */
package com.evleno.adventurerspack;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Act 0 deploys, act 1 folds, and acts 2 and 3 open the barrel or furnace menu. If the kit's
 * CampId has no record, the player's nearest owned record is adopted and written back to the kit;
 * a record in another dimension counts as distance 1e9. With no record at all, a new UUID is
 * stored. Folding needs the owner in the same dimension within squared distance 100, all five
 * blocks loaded, no packs or unsafe stacks inside, nobody sleeping in the bed, and no other player
 * with a menu open within squared distance 144. Packed data is saved before removal, which starts
 * with the lantern because it rests on the barrel. Deploy clears blocks i down to 0 if any Forge
 * place event is cancelled.
 */
@Mod.EventBusSubscriber(modid="adventurerspack")public class CampKit{/* camp layout offsets: bed foot, bed head, barrel, lantern on the barrel, furnace */private static final int[][]OFF={{0,0,0},{0,0,1},{2,0,0},{2,1,0},{2,0,1}};private static BlockPos pos(BlockPos b,int i){return b.m_7918_(OFF[i][0],OFF[i][1],OFF[i][2]);}private static BlockState state(int i){return switch(i){case 0,1->Blocks.f_50028_.m_49966_().m_61124_(BedBlock.f_54117_,Direction.SOUTH).m_61124_(BedBlock.f_49440_,i==0?BedPart.FOOT:BedPart.HEAD);case 2->Blocks.f_50618_.m_49966_();case 3->Blocks.f_50681_.m_49966_();default->Blocks.f_50094_.m_49966_();};}private static void say(ServerPlayer p,String s){p.m_5661_(Component.m_237113_(s),true);}public static void action(ServerPlayer p,PackData d,int act){ItemStack kit=d.camp.getStackInSlot(0);if(kit.m_41619_()){say(p,"Install a Camp Kit in this slot first.");return;}CompoundTag t=kit.m_41784_();CampLedger l=CampLedger.get(p.f_8924_);String id=t.m_128403_("CampId")?t.m_128342_("CampId").toString():null;CompoundTag rec=id!=null?l.records.m_128469_(id):new CompoundTag();if(rec.m_128456_()){double best=Double.MAX_VALUE;String bid=null;CompoundTag br=null;for(String key:l.records.m_128431_()){CompoundTag r=l.records.m_128469_(key);if(r.m_128403_("Owner")&&r.m_128342_("Owner").equals(p.m_20148_())){double dist=1e9;if(r.m_128461_("Dimension").equals(p.m_9236_().m_46472_().m_135782_().toString())){BlockPos q=BlockPos.m_122022_(r.m_128454_("Pos"));dist=p.m_20275_(q.m_123341_()+.5,q.m_123342_()+.5,q.m_123343_()+.5);}if(br==null||dist<best){best=dist;bid=key;br=r;}}}if(bid!=null){id=bid;rec=br;try{t.m_128362_("CampId",UUID.fromString(id));}catch(Exception ignored){}}}if(id==null){UUID u=UUID.randomUUID();t.m_128362_("CampId",u);id=u.toString();}if(act==0){if(!rec.m_128456_()){say(p,"Your camp is already set up. Return to it to pack up.");return;}deploy(p,d,kit,id,l);return;}if(rec.m_128456_()){say(p,"Set up this camp first.");return;}if(!rec.m_128342_("Owner").equals(p.m_20148_())){say(p,"Only the camper who set this up can fold it.");return;}BlockPos c=BlockPos.m_122022_(rec.m_128454_("Pos"));if(!rec.m_128461_("Dimension").equals(p.m_9236_().m_46472_().m_135782_().toString())||p.m_20275_(c.m_123341_()+.5,c.m_123342_()+.5,c.m_123343_()+.5)>100){say(p,"Return within 10 blocks of your camp.");return;}for(int i=0;i<5;i++)if(!p.m_9236_().m_46805_(pos(c,i))){say(p,"Return to your campsite to load the area before folding.");return;}if(act==2||act==3){BlockEntity e=p.m_9236_().m_7702_(pos(c,act==2?2:4));if(e instanceof MenuProvider m)p.m_5893_(m);else say(p,"Container is missing.");return;}if(act!=1)return;for(int i:new int[]{2,4})if(p.m_9236_().m_8055_(pos(c,i)).m_60713_(state(i).m_60734_())&&p.m_9236_().m_7702_(pos(c,i))instanceof Container con)for(int s=0;s<con.m_6643_();s++){ItemStack st=con.m_8020_(s);if(!st.m_41619_()&&(st.m_41720_()instanceof PackItem||!PackData.safe(st))){say(p,"Remove backpacks and portable containers before folding camp.");return;}}if(p.m_9236_().m_6907_().stream().anyMatch(o->o.m_5803_()&&o.m_21257_().map(b->b.equals(pos(c,0))||b.equals(pos(c,1))).orElse(false))){say(p,"Someone is sleeping here.");return;}if(p.f_8924_.m_6846_().m_11314_().stream().anyMatch(o->o!=p&&o.f_36096_!=o.f_36095_&&o.m_9236_()==p.m_9236_()&&o.m_20275_(c.m_123341_(),c.m_123342_(),c.m_123343_())<144)){say(p,"Ask nearby campers to close their containers first.");return;}CompoundTag saved=new CompoundTag();for(int i:new int[]{2,4})if(p.m_9236_().m_8055_(pos(c,i)).m_60713_(state(i).m_60734_())){BlockEntity e=p.m_9236_().m_7702_(pos(c,i));if(e!=null)saved.m_128365_("Part"+i,e.m_187482_());}t.m_128365_("Packed",saved);t.m_128473_("Deployed");d.save();for(int i:new int[]{3,0,1,2,4}){BlockPos b=pos(c,i);if(p.m_9236_().m_8055_(b).m_60713_(state(i).m_60734_())){BlockEntity e=p.m_9236_().m_7702_(b);if(e instanceof Container con)con.m_6211_();p.m_9236_().m_46747_(b);if(p.m_9236_().m_8055_(b).m_60713_(state(i).m_60734_()))p.m_9236_().m_7731_(b,Blocks.f_50016_.m_49966_(),18);}}l.records.m_128473_(id);l.m_77762_();say(p,"Camp folded. Your supplies and furnace contents are packed.");}private static void deploy(ServerPlayer p,PackData d,ItemStack kit,String id,CampLedger l){if(!p.m_9236_().m_6042_().f_63862_()){say(p,"This dimension is unsafe for a bedroll.");return;}BlockPos c=p.m_20183_().m_5484_(p.m_6350_(),3);for(int i=0;i<5;i++){BlockPos b=pos(c,i);if(!p.m_9236_().m_46805_(b)||!p.m_9236_().m_6857_().m_61937_(b)||!p.m_9236_().m_46739_(b)||!p.m_9236_().m_46859_(b)||!p.m_9236_().m_7966_(p,b)||!p.m_9236_().m_45976_(LivingEntity.class,new AABB(b)).isEmpty()||i!=3&&!p.m_9236_().m_8055_(b.m_7495_()).m_60783_(p.m_9236_(),b.m_7495_(),Direction.UP)){say(p,"Camp needs clear, level ground: a 3 by 2 area ahead.");return;}}CompoundTag saved=kit.m_41784_().m_128469_("Packed");for(int i=0;i<5;i++){BlockPos b=pos(c,i);var snap=BlockSnapshot.create(p.m_9236_().m_46472_(),p.m_9236_(),b);p.m_9236_().m_7731_(b,state(i),18);if(ForgeEventFactory.onBlockPlace(p,snap,Direction.UP)){for(int j=i;j>=0;j--){p.m_9236_().m_46747_(pos(c,j));p.m_9236_().m_7731_(pos(c,j),Blocks.f_50016_.m_49966_(),18);}say(p,"You cannot set up a camp in this protected area.");return;}}for(int i:new int[]{2,4}){BlockPos b=pos(c,i);var e=p.m_9236_().m_7702_(b);if(e!=null&&saved.m_128441_("Part"+i)){e.m_142466_(saved.m_128469_("Part"+i));e.m_6596_();if(i==4&&saved.m_128469_("Part4").m_128448_("BurnTime")>0)p.m_9236_().m_7731_(b,state(i).m_61124_(AbstractFurnaceBlock.f_48684_,true),18);}}CompoundTag r=new CompoundTag();r.m_128362_("Owner",p.m_20148_());r.m_128359_("Dimension",p.m_9236_().m_46472_().m_135782_().toString());r.m_128356_("Pos",c.m_121878_());l.records.m_128365_(id,r);l.m_77762_();kit.m_41784_().m_128473_("Packed");kit.m_41784_().m_128379_("Deployed",true);d.save();say(p,"Camp ready: bedroll, lantern, supply barrel and furnace. Pack up here when finished.");}private static boolean protectedAt(Level lvl,BlockPos q){if(lvl.f_46443_||lvl.m_7654_()==null)return false;CompoundTag rs=CampLedger.get(lvl.m_7654_()).records;for(String id:rs.m_128431_()){CompoundTag r=rs.m_128469_(id);if(!r.m_128461_("Dimension").equals(lvl.m_46472_().m_135782_().toString()))continue;BlockPos c=BlockPos.m_122022_(r.m_128454_("Pos"));for(int i=0;i<5;i++)if(q.equals(pos(c,i))||i!=3&&q.equals(pos(c,i).m_7495_()))return true;}return false;}@SubscribeEvent public static void breaking(BlockEvent.BreakEvent e){if(e.getLevel()instanceof Level l&&protectedAt(l,e.getPos())){if(e.getPlayer()!=null&&(e.getPlayer().m_7500_()||e.getPlayer().m_20310_(2)))return;e.setCanceled(true);if(e.getPlayer()instanceof ServerPlayer sp)say(sp,"Use Pack Up in your backpack's Camp panel to fold the camp.");}}@SubscribeEvent public static void piston(PistonEvent.Pre e){if(!(e.getLevel()instanceof Level l))return;var r=e.getStructureHelper();if(r==null||!r.m_60422_())return;if(protectedAt(l,e.getFaceOffsetPos())||r.m_60436_().stream().anyMatch(p->protectedAt(l,p)||protectedAt(l,p.m_121945_(e.getDirection())))||r.m_60437_().stream().anyMatch(p->protectedAt(l,p)))e.setCanceled(true);}@SubscribeEvent public static void explosion(ExplosionEvent.Detonate e){e.getAffectedBlocks().removeIf(p->protectedAt(e.getLevel(),p));}}
