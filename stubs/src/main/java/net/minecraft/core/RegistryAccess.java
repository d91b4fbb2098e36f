// Stand-in for Minecraft 1.20.1: net.minecraft.core.RegistryAccess (the stand-in keeps no data in it).
package net.minecraft.core;

public interface RegistryAccess {
}
