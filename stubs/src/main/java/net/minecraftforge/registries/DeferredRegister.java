// Stand-in for Forge 47: net.minecraftforge.registries.DeferredRegister.
package net.minecraftforge.registries;

public class DeferredRegister<A> {
}
