// Stand-in for Forge 47: net.minecraftforge.event.level.ExplosionEvent.
package net.minecraftforge.event.level;

public class ExplosionEvent {
}
