// Stand-in for Forge 47: net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
