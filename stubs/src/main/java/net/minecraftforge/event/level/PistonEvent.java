// Stand-in for Forge 47: net.minecraftforge.event.level.PistonEvent.
package net.minecraftforge.event.level;

public class PistonEvent {
}
