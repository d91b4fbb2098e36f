// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.saveddata.maps.MapItemSavedData (no map rendering: tracking does nothing).
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public class MapItemSavedData extends SavedData {
    public void m_77918_(Player player, ItemStack map) { }
    @Override public CompoundTag m_7176_(CompoundTag tag) { return tag; }
}
