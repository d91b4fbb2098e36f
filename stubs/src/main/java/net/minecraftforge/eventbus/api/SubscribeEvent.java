// Stand-in for Forge 47: net.minecraftforge.eventbus.api.SubscribeEvent.
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
}
