// Stand-in for Forge 47: net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

/** Client setup, posted on the mod bus in client mode. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
