/*
 * Connects the carried pack to the player's actions. It lends stored tools and weapons on mining,
 * tilling and attacking, and feeds the quiver into bow and crossbow ammo searches. It pulls in
 * nearby items and runs the pack's furnace, alembic, feeding, restocking and energy on a schedule
 * of player ticks. Most handlers follow the same path: PackItem.find locates the pack,
 * PackItem.data reads its PackData, the handler works on that copy, then d.save() writes it back.
 * The static ROCKETS map is the only state kept between calls. Ammo borrowed in one tick is
 * flushed at the start of the next tick, before any other handler runs.
 */
package com.evleno.adventurerspack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent;
import net.minecraftforge.event.entity.living.LivingSwapItemsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The event handlers are instance methods, so an instance has to be registered on the event bus.
 * The static helpers such as brew, smelt and weaponScore can be called with no instance.
 */
public class PackEvents
{
    /**
     * Runs three cleanups when a player leaves: it hands back any lent tool, drops the player's
     * rocket timestamp so ROCKETS does not keep entries for departed players, and returns borrowed
     * quiver ammo to the pack.
     */
    @SubscribeEvent
    public void logout(PlayerEvent.PlayerLoggedOutEvent e)
    {
        ToolHand.restore(e.getEntity());
        ROCKETS.remove(e.getEntity().m_20148_());
        QuiverAccess.flush(e.getEntity());
    }

    /**
     * ModList is checked first, so AzureLibDispatcher is only reached when azurelib is loaded, and
     * only when the newly tracked entity is a ServerPlayer.
     */
    @SubscribeEvent
    public void tracking(PlayerEvent.StartTracking e)
    {
        if (net.minecraftforge.fml.ModList.get().isLoaded("azurelib")
                && e.getTarget() instanceof ServerPlayer tracked)
            AzureLibDispatcher.replay(tracked);
    }

    /**
     * Logging in, changing dimension and dying all call ToolHand.restore, so a lent tool never
     * carries over across these transitions.
     */
    @SubscribeEvent
    public void login(PlayerEvent.PlayerLoggedInEvent e)
    {
        ToolHand.restore(e.getEntity());
    }

    /**
     * HIGHEST priority makes the tool go back before lower-priority handlers of the same death see
     * the player's hands; the restore is skipped when the level's f_46443_ flag is set.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void death(LivingDeathEvent e)
    {
        if (e.getEntity() instanceof Player p && !p.m_9236_().f_46443_)
            ToolHand.restore(p);
    }

    @SubscribeEvent
    public void dimension(PlayerEvent.PlayerChangedDimensionEvent e)
    {
        ToolHand.restore(e.getEntity());
    }

    /**
     * Cancelling stops a lent tool from being thrown away; the tossed stack is then handed to
     * ToolHand.restore so it goes back where the lease came from.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void toss(ItemTossEvent e)
    {
        if (ToolHand.isLeased(e.getPlayer(), e.getEntity().m_32055_()))
        {
            e.setCanceled(true);
            ToolHand.restore(e.getPlayer(), e.getEntity().m_32055_());
        }
    }

    /**
     * While a lent tool is active, swapping hands is refused and the lease is ended instead, so
     * the lent stack cannot end up in the off hand.
     */
    @SubscribeEvent
    public void swapHands(LivingSwapItemsEvent.Hands e)
    {
        if (e.getEntity() instanceof Player p && ToolEquipment.active(p))
        {
            e.setCanceled(true);
            ToolHand.restore(p);
        }
    }

    // -- rocket boosting ----------------------------------------------------------------

    // Tick of the last rocket launched from the quiver, per player, used to rate-limit launches.
    private static final Map<UUID, Integer> ROCKETS = new HashMap<>();

    /**
     * Only main-hand clicks by a ServerPlayer count, and only when f_36096_ is the same object as
     * f_36095_. The clicked position is passed on so that selectTool does not need a ray trace.
     */
    @SubscribeEvent
    public void mine(PlayerInteractEvent.LeftClickBlock e)
    {
        if (e.getHand() != InteractionHand.MAIN_HAND
                || !(e.getEntity() instanceof ServerPlayer p))
            return;
        if (p.f_36096_ != p.f_36095_)
            return;
        selectTool(p, e.getPos());
    }

    /**
     * Tilling looks for a pack tool that suits the clicked block, but not while the player is in
     * manual mode or when automatic tools are off for this pack.
     */
    @SubscribeEvent
    public void till(PlayerInteractEvent.RightClickBlock e)
    {
        if (e.getHand() != InteractionHand.MAIN_HAND
                || !(e.getEntity() instanceof ServerPlayer p))
            return;
        if (p.f_36096_ != p.f_36095_ || ToolHand.manual(p))
            return;
        int packSlot = PackItem.find(p);
        if (packSlot < 0)
            return;
        PackData d = PackItem.data(p, PackItem.stack(p, packSlot));
        if (!autoTools(d))
            return;
        int best = ToolHand.bestTill(p, d, p.m_9236_(), e.getPos());
        // Cancelling with CONSUME ends this click only after a tool was actually equipped; if
        // equip fails, the click goes on with whatever is held.
        if (best >= 0 && ToolHand.equip(p, d, best))
        {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.CONSUME);
        }
    }

    @SubscribeEvent
    public void attack(AttackEntityEvent e)
    {
        if (!(e.getEntity() instanceof ServerPlayer p))
            return;
        if (p.f_36096_ != p.f_36095_)
            return;
        int packSlot = PackItem.find(p);
        if (packSlot < 0)
            return;
        PackData d = PackItem.data(p, PackItem.stack(p, packSlot));
        // Weapons are picked either when the pack uses preset 3 and COMBAT_WEAPONS is on, or
        // whenever automatic tools apply.
        if ((d.preset == PackData.COMBAT && PackConfig.COMBAT_WEAPONS.get()) || autoTools(d))
            selectWeapon(p, d);
    }

    @SubscribeEvent
    public void pickup(EntityItemPickupEvent e)
    {
        Player p = e.getEntity();
        // Skips clients, players for whom m_5833_ is true, and any moment when f_36096_ differs
        // from f_36095_ (for example while a PackMenu is open).
        if (p.m_9236_().f_46443_ || p.m_5833_() || p.f_36096_ != p.f_36095_)
            return;
        int i = PackItem.find(p);
        if (i < 0)
            return;
        PackData d = PackItem.data(p, PackItem.stack(p, i));
        if (!d.pickup || !d.has(AdventurersPack.PICKUP.get()))
            return;
        ItemStack original = e.getItem().m_32055_();
        ItemStack rest = d.insert(original, true);
        // The count the pack took: for example, 64 arrows with 10 left over gives 54 moved. If
        // nothing was taken, the normal pickup goes ahead untouched.
        int moved = original.m_41613_() - rest.m_41613_();
        if (moved <= 0)
            return;
        p.m_7938_(e.getItem(), moved);
        // The normal pickup is cancelled. The entity is then removed when nothing is left, or
        // given the leftover so it stays on the ground.
        e.setCanceled(true);
        if (rest.m_41619_())
            e.getItem().m_146870_();
        else
            e.getItem().m_32045_(rest);
        d.save();
        p.m_150109_().m_6596_();
    }

    @SubscribeEvent
    public void tick(TickEvent.PlayerTickEvent e)
    {
        // Works only at the END phase, for a ServerPlayer that passes m_6084_ and not m_5833_.
        // f_19797_ is the tick counter that sets the cadence: 5 ticks for maps, 10 for sync and
        // magnet, 20 for feeding and restocking, and every tick for the stations.
        if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer p)
                || !p.m_6084_() || p.m_5833_())
            return;
        ToolHand.tick(p);

        if (p.f_19797_ % 10 == 0)
            PackEquipment.sync(p);

        // While another menu is open, the pack is not read from PackItem.data. The early return
        // stops the stations from ticking a second time in this tick.
        if (p.f_36096_ != p.f_36095_)
        {
            // While the pack menu is open its stations keep running and carried maps stay updated.
            if (p.f_36096_ instanceof PackMenu menu && menu.dock == null)
            {
                if (p.f_19797_ % 5 == 0)
                {
                    for (int n = 0; n < p.m_150109_().m_6643_(); n++)
                        syncMap(p, p.m_150109_().m_8020_(n));
                    // Maps stored in the first 18 slots of pouch 3 are kept up to date as well as
                    // the ones in the player's inventory.
                    for (int n = 0; n < 18; n++)
                        syncMap(p, menu.data.pouchStorage[3].getStackInSlot(n));
                }
                if (menu.data.has(AdventurersPack.ALEMBIC.get()))
                    brew(p.m_9236_(), menu.data, p, p.m_20183_());
                if (menu.data.has(AdventurersPack.FURNACE.get()))
                    smelt(p.m_9236_(), menu.data);
                PackStorageActions.tickEnergy(menu.data);
            }
            return;
        }
        int i = PackItem.find(p);
        if (i < 0)
            return;
        PackData d = PackItem.data(p, PackItem.stack(p, i));
        // The magnet needs the pickup flag plus both the MAGNET and PICKUP modules. It only runs
        // every 10 ticks and only in the branch where no menu is open.
        if (p.f_19797_ % 10 == 0 && d.pickup && d.has(AdventurersPack.MAGNET.get())
                && d.has(AdventurersPack.PICKUP.get()))
        {
            // The search box is the player's bounding box grown by MAGNET_RANGE. The filter skips
            // entities that fail m_6084_ or that pass m_32063_.
            for (ItemEntity entity : p.m_9236_().m_6443_(ItemEntity.class,
                    p.m_20191_().m_82400_(PackConfig.MAGNET_RANGE.get()),
                    it -> it.m_6084_() && !it.m_32063_()))
                entity.m_6123_(p);

            // Re-read the pack data so the rest of this tick sees the vacuumed items.
            d = PackItem.data(p, PackItem.stack(p, i));
        }
        if (p.f_19797_ % 20 == 0)
        {
            // Feeding is tried only when the food data's m_38721_ check passes. Both feed and
            // restock run at most once per second of ticks.
            if (d.has(AdventurersPack.FEEDING.get()) && p.m_36324_().m_38721_())
                feed(p, d);
            if (d.has(AdventurersPack.RESTOCK.get()))
                restock(p, d);
        }
        if (d.has(AdventurersPack.FURNACE.get()))
            smelt(p.m_9236_(), d);
        if (d.has(AdventurersPack.ALEMBIC.get()))
            brew(p.m_9236_(), d, p, p.m_20183_());
        PackStorageActions.tickEnergy(d);
    }

    // Supplies ammo from the pack's quiver when a player's projectile weapon looks for ammo.
    // Lowest priority so other handlers have already decided before the quiver is used.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void projectile(LivingGetProjectileEvent e)
    {
        if (!(e.getEntity() instanceof Player p)
                || !(e.getProjectileWeaponItemStack().m_41720_() instanceof net.minecraft.world.item.ProjectileWeaponItem gun))
            return;
        int slot = PackItem.find(p);
        if (slot < 0)
            return;
        PackData d = PackItem.data(p, PackItem.stack(p, slot));
        if (!d.has(AdventurersPack.QUIVER.get()))
            return;
        // The weapon's m_6437_ predicate picks which quiver stacks count as ammo for it.
        ItemStack ammo = QuiverAccess.borrow(p, d, gun.m_6437_());
        if (!ammo.m_41619_())
            e.setProjectileItemStack(ammo);
    }

    // Flush any quiver borrows back into the pack at the start of every player's tick.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void flushAmmo(TickEvent.PlayerTickEvent e)
    {
        // Runs at START, so ammo borrowed during the previous tick's projectile search is back in
        // the pack before anything else in this tick reads it. Client-side ticks are skipped.
        if (e.phase == TickEvent.Phase.START && !e.player.m_9236_().f_46443_)
            QuiverAccess.flush(e.player);
    }

    /**
     * Does nothing for stacks that are not a MapItem. A map with no saved data still gets its
     * packet check, and a packet is sent only when m_7233_ returns one.
     */
    private static void syncMap(ServerPlayer p, ItemStack s)
    {
        if (s.m_41720_() instanceof MapItem map)
        {
            MapItemSavedData data = MapItem.m_42853_(s, p.m_9236_());
            if (data != null)
                data.m_77918_(p, s);
            Packet<?> packet = map.m_7233_(s, p.m_9236_(), p);
            if (packet != null)
                p.f_8906_.m_9829_(packet);
        }
    }

    /**
     * Fires one firework from the quiver. It needs the QUIVER module and needs m_21255_ to be true
     * for the player.
     */
    public static void launchRocket(ServerPlayer player, PackData data)
    {
        if (!data.has(AdventurersPack.QUIVER.get()) || !player.m_21255_())
            return;
        int now = player.f_19797_;
        Integer last = ROCKETS.get(player.m_20148_());
        // At most one rocket every 10 ticks; a timestamp ahead of now comes from an earlier
        // entity of the same player, whose tick count has since restarted.
        if (last != null && now >= last && now - last < 10)
            return;
        java.util.function.Predicate<ItemStack> rockets = stack -> stack.m_150930_(Items.f_42688_);
        if (data.peekAmmo(rockets).m_41619_())
            return;
        // The timestamp is stored before the rocket is taken, so even a take that comes back empty
        // starts the 10-tick wait.
        ROCKETS.put(player.m_20148_(), now);
        // When the abilities' f_35937_ flag is set, a one-item copy of the peeked stack is fired
        // and the quiver keeps its stock; otherwise takeAmmo removes one rocket.
        ItemStack rocket = player.m_150110_().f_35937_
                ? data.peekAmmo(rockets).m_255036_(1) : data.takeAmmo(rockets);
        if (rocket.m_41619_())
            return;
        player.m_9236_().m_7967_(new net.minecraft.world.entity.projectile.FireworkRocketEntity(
                player.m_9236_(), rocket, player));
    }

    // -- brewing -----------------------------------------------------------------------

    public static boolean brew(Level level, PackData d)
    {
        return brew(level, d, null, null);
    }

    /**
     * Advances the alembic by one tick and saves only when something changed; the return value
     * says whether it did. One fuel item gives 20 charges, and each brew costs one charge when it
     * starts. A brew then takes 400 ticks.
     */
    public static boolean brew(Level level, PackData d, ServerPlayer player, BlockPos at)
    {
        if (!d.has(AdventurersPack.ALEMBIC.get()))
            return false;
        boolean changed = false;
        ItemStack fuel = d.brew.getStackInSlot(4);
        // Refuelling happens only once the charges reach 0: one item matching Items.f_42593_ is
        // taken from slot 4.
        if (d.brewFuel <= 0 && fuel.m_150930_(Items.f_42593_))
        {
            d.brew.extractItem(4, 1, false);
            d.brewFuel = 20;
            changed = true;
        }
        boolean can = canBrew(d);
        if (d.brewTime > 0)
        {
            if (can)
            {
                if (--d.brewTime == 0)
                    finishBrew(level, d, player, at);
                changed = true;
            }
            else
            {
                d.brewTime = 0;
                changed = true;
            }
        }
        else if (can && d.brewFuel > 0)
        {
            d.brewFuel--;
            d.brewTime = 400;
            changed = true;
        }
        if (changed)
            d.save();
        return changed;
    }

    /**
     * Slot 3 holds the ingredient and slots 0 to 2 hold bottles. One matching bottle is enough to
     * allow a brew.
     */
    private static boolean canBrew(PackData d)
    {
        ItemStack ingredient = d.brew.getStackInSlot(3);
        if (ingredient.m_41619_() || !PotionBrewing.m_43506_(ingredient))
            return false;
        for (int i = 0; i < 3; i++)
        {
            ItemStack bottle = d.brew.getStackInSlot(i);
            if (!bottle.m_41619_() && PotionBrewing.m_43508_(bottle, ingredient))
                return true;
        }
        return false;
    }

    /**
     * Converts every matching bottle, then uses up one ingredient. A single ingredient is replaced
     * by its crafting remainder. From a larger stack, the remainder goes to the pack first, then
     * the player's inventory, then the ground at the centre of the at block.
     */
    private static void finishBrew(Level level, PackData d, ServerPlayer player, BlockPos at)
    {
        ItemStack ingredient = d.brew.getStackInSlot(3);
        if (ingredient.m_41619_())
            return;

        // Each bottle is checked again on its own, so bottles that do not match keep their
        // contents.
        for (int i = 0; i < 3; i++)
        {
            ItemStack bottle = d.brew.getStackInSlot(i);
            if (!bottle.m_41619_() && PotionBrewing.m_43508_(bottle, ingredient))
                d.brew.setStackInSlot(i, PotionBrewing.m_43529_(ingredient, bottle));
        }

        ItemStack left = d.brew.getStackInSlot(3);
        if (left.m_41619_())
            return;
        ItemStack remainder = left.getCraftingRemainingItem();
        // With one ingredient left, its slot takes the remainder itself, or becomes empty if there
        // is none.
        if (left.m_41613_() <= 1)
            d.brew.setStackInSlot(3, remainder.m_41619_() ? ItemStack.f_41583_ : remainder.m_41777_());
        else
        {
            left.m_41774_(1);
            if (!remainder.m_41619_())
            {
                ItemStack rest = d.insert(remainder.m_41777_(), false);
                if (!rest.m_41619_() && player != null)
                    player.m_150109_().m_36054_(rest);
                // If the player's inventory can't take it either, drop it in the world.
                if (!rest.m_41619_() && level != null && at != null)
                    Containers.m_18992_(level, at.m_123341_() + 0.5, at.m_123342_() + 0.5, at.m_123343_() + 0.5, rest);
            }
        }
        d.pourFinished();
    }

    // -- feeding and restocking --------------------------------------------------------

    // Eats from the food pouch first, then from the pack storage; only food without effects
    // whose nutrition fits into the player's hunger gap is eaten.
    private void feed(ServerPlayer p, PackData d)
    {
        // Eats at most one item per call and returns right after it. The hunger gap is 20 minus
        // m_38702_: at 14 the gap is 6, so food worth 6 is eaten and food worth 8 is skipped.
        for (int i = 0; i < 18; i++)
        {
            ItemStack s = d.pouchStorage[2].getStackInSlot(i);
            FoodProperties food = s.getFoodProperties(p);
            if (food == null || !food.m_38749_().isEmpty() || food.m_38744_() > 20 - p.m_36324_().m_38702_())
                continue;
            ItemStack meal = d.pouchStorage[2].extractItem(i, 1, false);
            // The stack that m_41671_ gives back goes to the player's inventory, or is dropped if
            // the inventory refuses it.
            ItemStack rest = meal.m_41671_(p.m_9236_(), p);
            if (!rest.m_41619_() && !p.m_150109_().m_36054_(rest))
                p.m_36176_(rest, false);
            return;
        }
        // The storage's 252 slots are searched in order, skipping protected ones. Here a returned
        // container goes back into the pack first.
        for (int i = 0; i < 252; i++)
        {
            if (d.protectedStorage(i))
                continue;
            ItemStack s = d.storage(i);
            FoodProperties food = s.getFoodProperties(p);
            if (food == null || !food.m_38749_().isEmpty() || food.m_38744_() > 20 - p.m_36324_().m_38702_())
                continue;
            ItemStack meal = d.extractStorage(i, 1, false);
            ItemStack container = meal.m_41671_(p.m_9236_(), p);
            if (!container.m_41619_())
            {
                ItemStack rest = d.insert(container, false);
                if (!rest.m_41619_() && !p.m_150109_().m_36054_(rest))
                    p.m_36176_(rest, false);
            }
            d.save();
            return;
        }
    }

    private void restock(ServerPlayer p, PackData d)
    {
        // Only the nine hotbar slots are topped up, and only stackable stacks that are not full.
        // For example, 40 of a 64-stack needs 24.
        for (int hotbar = 0; hotbar < 9; hotbar++)
        {
            ItemStack held = p.m_150109_().m_8020_(hotbar);
            if (held.m_41619_() || !held.m_41753_() || held.m_41613_() >= held.m_41741_())
                continue;
            int need = held.m_41741_() - held.m_41613_();
            // The first source is the slot findMatching returns, unless it is protected. Storage
            // slots that pass m_150942_ with the held stack then fill what is still missing, until
            // need reaches 0.
            int b = d.findMatching(held);
            if (b >= 0 && !d.protectedSlot(b))
            {
                ItemStack out = d.withdraw(b, need);
                held.m_41769_(out.m_41613_());
                need -= out.m_41613_();
            }
            for (int s = 0; s < 252 && need > 0; s++)
            {
                if (d.protectedStorage(s) || !ItemStack.m_150942_(d.storage(s), held))
                    continue;
                ItemStack out = d.extractStorage(s, need, false);
                held.m_41769_(out.m_41613_());
                need -= out.m_41613_();
            }
        }
        // The inventory is flagged and the pack saved on every call, even when nothing moved.
        p.m_150109_().m_6596_();
        d.save();
    }

    // -- smelting ----------------------------------------------------------------------

    public static boolean smelt(Level level, PackData d)
    {
        ItemStack input = d.furnace.getStackInSlot(0);
        java.util.Optional<SmeltingRecipe> recipe = level.m_7465_().m_44015_(
                RecipeType.f_44108_, new SimpleContainer(input), level);
        boolean changed = false;
        if (recipe.isEmpty())
        {
            if (d.burn > 0) { d.burn--; changed = true; }
            if (d.cook != 0) { d.cook = 0; changed = true; }
            if (changed)
                d.save();
            return changed;
        }
        // cookTotal is at least 1, so a recipe time of 0 cannot give a zero total. Completion
        // itself is checked against the recipe's raw time.
        d.cookTotal = Math.max(1, recipe.get().m_43753_());
        ItemStack result = recipe.get().m_8043_(level.m_9598_()).m_41777_();
        ItemStack output = d.furnace.getStackInSlot(2);
        // There is room when the output slot is empty, or when it holds the same item and the
        // combined count stays within the stack limit: 60 + 4 fits in 64, 62 + 4 does not.
        boolean room = output.m_41619_() || (ItemStack.m_150942_(output, result)
                && output.m_41613_() + result.m_41613_() <= output.m_41741_());
        // New fuel is lit only once the burn runs out and there is room, so a full output slot
        // does not use up fuel.
        if (d.burn <= 0 && room)
        {
            ItemStack fuel = d.furnace.getStackInSlot(1);
            int ticks = ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_);
            if (ticks > 0)
            {
                // The remainder is read before extracting. It fills the fuel slot only when that
                // slot became empty, so a remaining fuel stack is never overwritten.
                ItemStack container = fuel.getCraftingRemainingItem();
                d.furnace.extractItem(1, 1, false);
                if (d.furnace.getStackInSlot(1).m_41619_())
                    d.furnace.setStackInSlot(1, container);
                d.burn = ticks;
                d.burnTotal = ticks;
                changed = true;
            }
        }
        // Burn time keeps falling even while the output is full, but cooking only advances when
        // there is room. For example, a 200-tick recipe with 1600 ticks of fuel makes 8 items.
        if (d.burn > 0)
        {
            d.burn--;
            changed = true;
            if (room && ++d.cook >= recipe.get().m_43753_())
            {
                d.furnace.extractItem(0, 1, false);
                d.storedXp += recipe.get().m_43750_();
                d.furnace.setStackInSlot(2, output.m_41619_() ? result : output.m_255036_(output.m_41613_() + result.m_41613_()));
                d.cook = 0;
            }
        }
        else if (d.cook != 0)
        {
            d.cook = 0;
            changed = true;
        }
        if (changed)
            d.save();
        return changed;
    }

    // -- tool swapping -------------------------------------------------------------------

    // Swap in the best stored tool for the targeted block when the player starts mining.
    public static void selectTool(ServerPlayer p)
    {
        selectTool(p, false);
    }

    /**
     * manual set to true skips the autoTools check. Manual mode in ToolHand, and a refused
     * ToolHand.canSwap, still stop the swap.
     */
    public static void selectTool(ServerPlayer p, boolean manual)
    {
        selectTool(p, manual, null);
    }

    // Uses the clicked position instead of ray-tracing the player's view.
    public static void selectTool(ServerPlayer p, BlockPos clicked)
    {
        selectTool(p, false, clicked);
    }

    /**
     * Checks the pack, swap permission and automatic tools, in that order, before finding a
     * target. Without a clicked position it ray-traces to the player's block reach and gives up
     * unless a block was hit. bestTool is compared against the main-hand stack. When nothing is
     * better but a lease is active, ToolHand.touch is called instead.
     */
    private static void selectTool(ServerPlayer p, boolean manual, BlockPos clicked)
    {
        int packSlot = PackItem.find(p);
        if (packSlot < 0)
            return;
        PackData d = PackItem.data(p, PackItem.stack(p, packSlot));
        if (!ToolHand.canSwap(p) || ToolHand.manual(p))
            return;
        if (!manual && !autoTools(d))
            return;
        BlockPos at = clicked;
        if (at == null)
        {
            HitResult hit = p.m_19907_(p.getBlockReach(), 0.0F, false);
            if (!(hit instanceof BlockHitResult block) || hit.m_6662_() != HitResult.Type.BLOCK)
                return;
            at = block.m_82425_();
        }
        int best = ToolHand.bestTool(p, d, p.m_21205_(), p.m_9236_().m_8055_(at));
        if (best >= 0)
            ToolHand.equip(p, d, best);
        else if (ToolHand.active(p))
            ToolHand.touch(p);
    }

    /**
     * Automatic tools are on either for every pack through the config or for a pack set to preset
     * 1.
     */
    private static boolean autoTools(PackData d)
    {
        return PackConfig.AUTO_TOOLS.get() || d.preset == PackData.MINING;
    }

    // Equips the best stored weapon, or an endgame item in its best weapon form, when it
    // scores higher than what is already held.
    public static void selectWeapon(ServerPlayer p, PackData d)
    {
        // A usable endgame item already held in a weapon form is kept as it is, and the lease is
        // only touched.
        if (!ToolHand.canSwap(p) || ToolHand.manual(p))
            return;
        ItemStack held = p.m_21205_();
        if (ToolHand.usable(held) && ToolHand.weaponForm(Requiem.form(held)))
        {
            ToolHand.touch(p);
            return;
        }
        // The held stack's score is the bar to beat. Only the six slots 108 to 113 are scanned,
        // and the strictly highest score wins.
        int best = weaponScore(held);
        int selected = -1;
        if (d != null)
            for (int i = PackData.TOOLS; i < PackData.MODULES; i++)
            {
                ItemStack s = d.items.getStackInSlot(i);
                if (Requiem.form(s) >= 0)
                    continue; // endgame forms are handled below
                int score = weaponScore(s);
                if (score > best) { best = score; selected = i; }
            }
        // The endgame item is scored in the form it would take: its current form if that is a
        // weapon form, otherwise bestWeaponForm. The one-item transformed copy is used only for
        // scoring.
        ItemStack eg = ToolHand.findEndgameItem(p, d);
        if (!eg.m_41619_())
        {
            int form = Requiem.form(eg);
            int use = ToolHand.weaponForm(form) ? form : ToolHand.bestWeaponForm(eg);
            if (use >= 0)
            {
                ItemStack candidate = use == form ? eg : Requiem.transformed(eg.m_255036_(1), use);
                if (weaponScore(candidate) > best)
                {
                    int placed = ToolHand.applyEndgameForm(p, d, use);
                    // A placement result of -1 ends the selection with a touch. A result of 108 or
                    // more becomes the slot to equip, and any other result keeps the earlier
                    // scan's choice.
                    if (placed == -1)
                    {
                        ToolHand.touch(p);
                        return;
                    }
                    if (placed >= PackData.TOOLS)
                        selected = placed;
                }
            }
        }
        if (selected >= 0)
            ToolHand.equip(p, d, selected);
        else
            ToolHand.touch(p);
    }

    // Tell the player when an endgame item is crafted.
    @SubscribeEvent
    public void onCraft(PlayerEvent.ItemCraftedEvent e)
    {
        // Only a ServerPlayer is told. Any crafted stack with a Requiem form of 0 or more sets the
        // EndgameCrafted flag in the player's persistent data and sends the message.
        if (!(e.getEntity() instanceof ServerPlayer p))
            return;
        if (Requiem.form(e.getCrafting()) >= 0)
        {
            p.getPersistentData().m_128379_("EndgameCrafted", true);
            p.m_5661_(net.minecraft.network.chat.Component.m_237113_(
                    "Endgame crafted: all ten forms are available while you carry it. "
                            + "Place it in the tool rack for automatic tool selection."), false);
        }
    }

    /**
     * A stack counts as usable when it is non-empty and either not damageable or still below its
     * last point: with 250 as the m_41776_ value, a m_41773_ of 248 passes and 249 does not.
     */
    private static boolean usable(ItemStack tool)
    {
        return !tool.m_41619_() && (!tool.m_41763_() || tool.m_41773_() < tool.m_41776_() - 1);
    }

    // Scores a weapon from its main-hand attribute modifiers plus damage enchantments:
    // damage weighs most, then reach, then attack speed.  Returns 0 for unusable stacks and
    // for items that add no damage unless they are swords, axes, tridents or endgame forms.
    public static int weaponScore(ItemStack stack)
    {
        if (!usable(stack))
            return 0;
        // speed starts at 4.0 and reach at 0. Only ADDITION modifiers change speed and reach.
        double dmg = 1.0; // every stack hits for at least the unarmed punch
        double speed = 4.0;
        double reach = 0.0;
        var map = stack.m_41638_(net.minecraft.world.entity.EquipmentSlot.MAINHAND);
        // MULTIPLY_TOTAL multiplies the running sum as the modifiers are met, so a total that
        // mixes operations depends on their order in the map.
        for (var mod : map.get(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_))
            if (mod.m_22217_() == net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION)
                dmg += mod.m_22218_();
            else if (mod.m_22217_() == net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_BASE)
                dmg += 1.0 * mod.m_22218_();
            else if (mod.m_22217_() == net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_TOTAL)
                dmg *= 1.0 + mod.m_22218_();
        for (var mod : map.get(net.minecraft.world.entity.ai.attributes.Attributes.f_22283_))
            if (mod.m_22217_() == net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION)
                speed += mod.m_22218_();
        for (var mod : map.get(net.minecraftforge.common.ForgeMod.ENTITY_REACH.get()))
            if (mod.m_22217_() == net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION)
                reach += mod.m_22218_();
        // The enchantment bonus is taken against MobType.f_21640_ and is added after all the
        // modifiers.
        dmg += net.minecraft.world.item.enchantment.EnchantmentHelper.m_44833_(stack,
                net.minecraft.world.entity.MobType.f_21640_);
        if (dmg <= 1.0 && !(stack.m_41720_() instanceof net.minecraft.world.item.SwordItem)
                && !(stack.m_41720_() instanceof net.minecraft.world.item.AxeItem)
                && !(stack.m_41720_() instanceof net.minecraft.world.item.TridentItem)
                && Requiem.form(stack) < 0)
            return 0;
        // Damage counts 1000 per point, reach 100 and speed 10. For example, +6 damage and -2.4
        // speed give 7 and 1.6, so 7000 + 0 + 16 = 7016; one extra point of reach is worth less
        // than one point of damage.
        return (int) Math.round(dmg * 1000 + reach * 100 + speed * 10);
    }
}
