// Stand-in for Forge 47: net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

/** Common setup, posted on the mod bus after registration. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
