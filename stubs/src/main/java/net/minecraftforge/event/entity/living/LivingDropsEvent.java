// Stand-in for Forge 47: net.minecraftforge.event.entity.living.LivingDropsEvent.
package net.minecraftforge.event.entity.living;

public class LivingDropsEvent {
}
