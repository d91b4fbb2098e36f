// Stand-in for Forge 47: net.minecraftforge.registries.ForgeRegistries.
package net.minecraftforge.registries;

public enum ForgeRegistries {
}
