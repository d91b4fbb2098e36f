// Stand-in for Forge 47: net.minecraftforge.eventbus.api.IEventBus.
package net.minecraftforge.eventbus.api;

public class IEventBus {
}
