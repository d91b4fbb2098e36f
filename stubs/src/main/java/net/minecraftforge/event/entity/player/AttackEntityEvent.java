// Stand-in for Forge 47: net.minecraftforge.event.entity.player.AttackEntityEvent.
package net.minecraftforge.event.entity.player;

public class AttackEntityEvent {
}
