// Stand-in for Forge 47: net.minecraftforge.client.event.ModelEvent.
package net.minecraftforge.client.event;

public class ModelEvent {
}
