// Stand-in for Forge 47: net.minecraftforge.fml.ModList.
package net.minecraftforge.fml;

public class ModList {
}
