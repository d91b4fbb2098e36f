// Stand-in for Forge 47: net.minecraftforge.event.entity.living.LivingSwapItemsEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Posted when a living entity swaps items. */
public class LivingSwapItemsEvent extends LivingEvent {
    public LivingSwapItemsEvent(LivingEntity entity) { super(entity); }

    /** Swapping the main and off hands; cancelling prevents the swap. */
    public static class Hands extends LivingSwapItemsEvent {
        private ItemStack toMainHand, toOffHand;

        public Hands(LivingEntity entity) {
            super(entity);
            this.toMainHand = entity.m_21206_();
            this.toOffHand = entity.m_21205_();
        }

        public ItemStack getItemSwappedToMainHand() { return toMainHand; }
        public ItemStack getItemSwappedToOffHand() { return toOffHand; }
        public void setItemSwappedToMainHand(ItemStack stack) { toMainHand = stack; }
        public void setItemSwappedToOffHand(ItemStack stack) { toOffHand = stack; }
    }
}
