// Stand-in for Forge 47: net.minecraftforge.event.entity.player.EntityItemPickupEvent.
package net.minecraftforge.event.entity.player;

public class EntityItemPickupEvent {
}
