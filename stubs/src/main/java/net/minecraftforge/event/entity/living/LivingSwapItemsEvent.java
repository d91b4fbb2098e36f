// Stand-in for Forge 47: net.minecraftforge.event.entity.living.LivingSwapItemsEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Posted when a living entity swaps items. */
public class LivingSwapItemsEvent extends LivingEvent {
    public LivingSwapItemsEvent(LivingEntity entity) { super(entity); }

    /** Swapping the main and off hands; cancelling prevents the swap. */
    public static class Hands extends LivingSwapItemsEvent {
        public Hands(LivingEntity entity) { super(entity); }
    }
}
