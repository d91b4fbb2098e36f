/*
 * Static operations on a PackData for its XP bank, battery and tank addons, each doing nothing
 * unless the matching upgrade is installed. Amounts are clamped to what is stored and to the caps
 * of 200000 XP points and 1000000 FE, with at most 1000 FE per step, and any change is followed by
 * data.save(). handle reads menu button ids: the view switches set data.addon to 14, 15 or 16, and
 * the tank and XP actions run only while that view is active.
 */
package com.evleno.adventurerspack;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidUtil;

public final class PackStorageActions {
  private PackStorageActions() {}

  public static int points(Player player) {
    int level = player.f_36078_;
    // Piecewise total for whole levels; level 10 gives 100 + 60 = 160, level 20 gives (2000 - 1620
    // + 720) / 2 = 550.
    int total = level <= 16 ? level * level + 6 * level
        : level <= 31 ? (5 * level * level - 81 * level + 720) / 2
        : (9 * level * level - 325 * level + 4440) / 2;
    // The progress fraction of the current level is scaled by m_36323_ and rounded.
    return total + Math.round(player.f_36080_ * player.m_36323_());
  }

  public static int transferXp(PackData data, Player player, boolean deposit, int requested) {
    if (!data.has(AdventurersPack.XP_BANK.get()) || requested <= 0) return 0;
    // A deposit is limited by the player's points and the room under 200000, a withdrawal by the
    // balance; 500 requested with 300 points and 199900 banked moves 100.
    int amount = deposit ? Math.min(requested, Math.min(points(player), PackData.XP_CAPACITY - data.xpBank)) : Math.min(requested, data.xpBank);
    if (amount <= 0) return 0;
    data.xpBank += deposit ? amount : -amount;
    // The player moves the opposite way by the same amount, so points are conserved.
    player.m_6756_(deposit ? -amount : amount);
    data.save();
    return amount;
  }

  public static int receiveEnergy(PackData data, int max, boolean simulate) {
    if (!data.has(AdventurersPack.BATTERY.get()) || max <= 0 || data.energy >= PackData.ENERGY_CAPACITY) return 0;
    // At most 1000 FE per call.
    int received = Math.min(max, Math.min(PackData.ENERGY_RATE, PackData.ENERGY_CAPACITY - data.energy));
    if (!simulate && received > 0) { data.energy += received; data.save(); }
    return received;
  }

  public static int extractEnergy(PackData data, int max, boolean simulate) {
    if (!data.has(AdventurersPack.BATTERY.get()) || max <= 0 || data.energy <= 0) return 0;
    int extracted = Math.min(max, Math.min(PackData.ENERGY_RATE, data.energy));
    if (!simulate && extracted > 0) { data.energy -= extracted; data.save(); }
    return extracted;
  }

  public static void tickEnergy(PackData data) {
    if (!data.has(AdventurersPack.BATTERY.get())) return;
    boolean changed = false;
    var input = data.energySlots.getStackInSlot(0);
    if (!input.m_41619_()) {
      var source = input.getCapability(ForgeCapabilities.ENERGY);
      if (source.isPresent()) {
        int space = Math.min(PackData.ENERGY_RATE, PackData.ENERGY_CAPACITY - data.energy);
        // Slot 0 supplies energy up to the free space, capped at 1000; slot 1 below then receives
        // up to 1000 of what is stored, in the same tick.
        int moved = space <= 0 ? 0 : source.orElseThrow(IllegalStateException::new).extractEnergy(space, false);
        if (moved > 0) { data.energy += moved; changed = true; }
      }
    }
    var output = data.energySlots.getStackInSlot(1);
    if (!output.m_41619_()) {
      var sink = output.getCapability(ForgeCapabilities.ENERGY);
      if (sink.isPresent()) {
        int available = Math.min(PackData.ENERGY_RATE, data.energy);
        int moved = available <= 0 ? 0 : sink.orElseThrow(IllegalStateException::new).receiveEnergy(available, false);
        if (moved > 0) { data.energy -= moved; changed = true; }
      }
    }
    // Saves at most once per tick, only if either transfer moved energy.
    if (changed) data.save();
  }

  public static boolean handle(PackMenu menu, Player player, int id) {
    PackData data = menu.data;
    // 5000, 5001, 5012: switch to the tank, XP bank or battery addon view.
    if (((id == 5000 && data.has(AdventurersPack.TANK.get()))
        || (id == 5001 && data.has(AdventurersPack.XP_BANK.get()))
        || (id == 5012 && data.has(AdventurersPack.BATTERY.get())))) {
      menu.craftingOpen = false;
      data.addon = id == 5000 ? 14 : id == 5001 ? 15 : 16;
      menu.m_38946_();
      return true;
    }
    // 5010, 5011: select the first or second tank.
    if ((id == 5010 || id == 5011)
        && data.addon == 14 && data.has(AdventurersPack.TANK.get())) {
      data.tankIndex = id == 5011 ? 1 : 0;
      data.save();
      menu.m_38946_();
      return true;
    }
    // 5002 empties the container into the tank, 5003 fills it from the tank.
    if ((id == 5002 || id == 5003)
        && data.addon == 14 && data.has(AdventurersPack.TANK.get())) {
      // A stack in the fluid slot takes priority over the carried stack, and the container result
      // goes back to wherever the input came from.
      boolean fromInput = !data.fluidSlot.getStackInSlot(0).m_41619_();
      ItemStack carried = fromInput ? data.fluidSlot.getStackInSlot(0).m_41777_() : menu.m_142621_();
      // Only single containers are handled; a larger stack returns false.
      if (carried.m_41613_() != 1) return false;
      var tank = data.tankAt(data.tankIndex);
      var result = id == 5002
          ? FluidUtil.tryEmptyContainer(carried, tank, Integer.MAX_VALUE, player, true)
          : FluidUtil.tryFillContainer(carried, tank, Integer.MAX_VALUE, player, true);
      if (!result.isSuccess()) return false;
      if (fromInput) data.fluidSlot.setStackInSlot(0, result.getResult());
      else menu.m_142503_(result.getResult());
      data.save();
      menu.m_38946_();
      return true;
    }
    // 5004-5007: XP transfers; even ids deposit, 5006 and 5007 move everything.
    if (id < 5004 || id > 5007 || data.addon != 15 || !data.has(AdventurersPack.XP_BANK.get())) return false;
    // Single steps move up to 100 points; 5006 and 5007 request the 200000 cap, which transferXp
    // clamps to what is available.
    transferXp(data, player, id == 5004 || id == 5006,
        id >= 5006 ? PackData.XP_CAPACITY : 100);
    menu.m_38946_();
    return true;
  }
}
