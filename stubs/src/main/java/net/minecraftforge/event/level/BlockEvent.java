// Stand-in for Forge 47: net.minecraftforge.event.level.BlockEvent.
package net.minecraftforge.event.level;

public class BlockEvent {
}
