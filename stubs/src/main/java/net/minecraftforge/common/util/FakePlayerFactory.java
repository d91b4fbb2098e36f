// Stand-in for Forge 47: net.minecraftforge.common.util.FakePlayerFactory.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.HashMap;
import net.minecraft.server.level.ServerLevel;

/** One fake player per level and profile. */
public class FakePlayerFactory {
    private record Key(UUID id, String name) { }

    /**
     * Entries here vanish once a level is garbage-collected, whereas Forge's map holds levels
     * strongly.
     */
    private static final Map<ServerLevel, Map<Key, FakePlayer>> PLAYERS = new WeakHashMap<>();

    public static synchronized FakePlayer get(ServerLevel level, GameProfile username) {
        return PLAYERS.computeIfAbsent(level, l -> new HashMap<>())
                .computeIfAbsent(new Key(username.getId(), username.getName()), k -> new FakePlayer(level, username));
    }
}
