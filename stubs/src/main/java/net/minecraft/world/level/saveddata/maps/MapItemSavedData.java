// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.saveddata.maps.MapItemSavedData.
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {
}
