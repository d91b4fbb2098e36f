// Stand-in for Forge 47: net.minecraftforge.registries.RegistryObject.
package net.minecraftforge.registries;

public class RegistryObject<A> {
}
