// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.MapItem (filled maps; the stand-in keeps no map data).
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Item.Properties properties) { super(properties); }

    @Nullable public static MapItemSavedData m_42853_(ItemStack stack, Level level) { return null; }

    @Nullable public Packet<?> m_7233_(ItemStack stack, Level level, Player player) { return null; }
}
