// Stand-in for Forge 47: net.minecraftforge.client.event.ScreenEvent.
package net.minecraftforge.client.event;

public class ScreenEvent {
}
