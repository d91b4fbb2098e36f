// Stand-in for Minecraft 1.20.1: net.minecraft.core.RegistryAccess.
package net.minecraft.core;

public class RegistryAccess {
}
