/*
 * Holds one stateless check; the private constructor prevents instances.
 */
package com.evleno.adventurerspack;

import net.minecraft.world.entity.player.Player;

/** Wings flap while a living, non-spectator player is gliding or flying. */
public final class WingFlightState {
   private WingFlightState() {}

   public static boolean shouldFlap(Player player) {
      // Nothing is cached, so the result follows the player's state at each call.
      return player.m_6084_() && !player.m_5833_()
            && (player.m_21255_() || player.m_150110_().f_35935_);
   }
}
