// Stand-in for Forge 47: net.minecraftforge.event.entity.living.LivingSwapItemsEvent.
package net.minecraftforge.event.entity.living;

public class LivingSwapItemsEvent {
}
