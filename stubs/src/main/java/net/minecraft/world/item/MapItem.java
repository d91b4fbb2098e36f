// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.MapItem (filled maps; their data carries no colours).
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Item.Properties properties) { super(properties); }

    /** getSavedData: the data named by the stack's "map" id, which a server level keeps in its data storage. */
    @Nullable public static MapItemSavedData m_42853_(ItemStack stack, Level level) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_("map", 99) || !(level instanceof ServerLevel server)) return null;
        return server.m_8895_().m_164858_(saved -> null, "map_" + tag.m_128451_("map"));
    }

    /** getUpdatePacket: the map's update for this player, when the data owes them one. */
    @Nullable public Packet<?> m_7233_(ItemStack stack, Level level, Player player) {
        MapItemSavedData data = m_42853_(stack, level);
        return data == null ? null : data.updatePacket(stack.m_41783_().m_128451_("map"), player);
    }
}
