// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.saveddata.maps.MapItemSavedData (no colours: it tracks its carriers and their updates).
package net.minecraft.world.level.saveddata.maps;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundMapItemDataPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public class MapItemSavedData extends SavedData {
    /** The players carrying this map, and whether each is owed an update. */
    private final Map<Player, Boolean> carriers = new HashMap<>();

    /** tickCarriedBy: a new carrier is owed the whole map. */
    public void m_77918_(Player player, ItemStack map) { carriers.putIfAbsent(player, true); }

    /** A change owes every carrier an update. */
    @Override public void m_77760_(boolean dirty) {
        super.m_77760_(dirty);
        if (dirty) carriers.replaceAll((player, owed) -> true);
    }

    /** The update packet for a carrier who is owed one, else null. */
    @Nullable public Packet<?> updatePacket(int mapId, Player player) {
        return carriers.replace(player, false) == Boolean.TRUE ? new ClientboundMapItemDataPacket(mapId) : null;
    }

    @Override public CompoundTag m_7176_(CompoundTag tag) { return tag; }
}
