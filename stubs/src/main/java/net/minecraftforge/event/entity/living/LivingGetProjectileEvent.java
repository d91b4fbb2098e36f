// Stand-in for Forge 47: net.minecraftforge.event.entity.living.LivingGetProjectileEvent.
package net.minecraftforge.event.entity.living;

public class LivingGetProjectileEvent {
}
