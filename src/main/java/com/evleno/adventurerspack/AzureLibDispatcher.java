/*
 * Sends wing animation commands for a worn chest item only when the animation that should play
 * changes, and caches the last sent state per player. tickWingedArmor compares the item's "az_id",
 * the flap state from WingFlightState and the player's tick counter with the cached WingState,
 * then sends the looping flying or idle command on any change. replay drops the cache entry to
 * force a resend.
 */
package com.evleno.adventurerspack;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AzureLibDispatcher {
  private static final AzCommand IDLE_COMMAND = AzCommand.create("base_controller", "idle", AzPlayBehaviors.LOOP);
  private static final AzCommand FLYING_COMMAND = AzCommand.create("base_controller", "flying", AzPlayBehaviors.LOOP);

  private record WingState(UUID item, boolean flying, int tick) {}

  /**
   * Weak keys let an entry drop once its Player object is no longer referenced elsewhere.
   */
  private static final Map<Player, WingState> LAST_FLYING_STATE = new WeakHashMap<>();

  public static void tickWingedArmor(Player player, ItemStack stack) {
    // Reference comparison: only the exact stack worn in the chest slot is animated.
    if (player.m_6844_(EquipmentSlot.CHEST) != stack) return;

    // Stacks without a UUID "az_id" are ignored, since sends are tracked per that id.
    if (stack.m_41782_() && stack.m_41783_().m_128403_("az_id")) {
      UUID currentAzId = stack.m_41783_().m_128342_("az_id");
      boolean flying = WingFlightState.shouldFlap(player);
      WingState lastState = LAST_FLYING_STATE.get(player);
      // resend when the item or flight state changed, or the tick counter went back
      if (lastState == null
        || !lastState.item().equals(currentAzId)
        || lastState.flying() != flying
        || player.f_19797_ < lastState.tick()) {
        // The state is recorded with the current tick, so a later lower tick counts as a reset and
        // triggers a resend.
        LAST_FLYING_STATE.put(player, new WingState(currentAzId, flying, player.f_19797_));
        if (flying) {
          FLYING_COMMAND.sendForItem(player, stack);
        } else {
          IDLE_COMMAND.sendForItem(player, stack);
        }
      }
    }
  }

  public static void replay(Player player) {
    LAST_FLYING_STATE.remove(player);
    tickWingedArmor(player, player.m_6844_(EquipmentSlot.CHEST));
  }
}
