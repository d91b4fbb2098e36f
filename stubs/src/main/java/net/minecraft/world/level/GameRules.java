// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.GameRules (boolean rules the mod reads, at their defaults).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false);
    private final Map<Key<?>, BooleanValue> values = new HashMap<>();

    public BooleanValue m_46170_(Key<BooleanValue> key) { return values.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue)); }
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;
        Key(String id, boolean defaultValue) { this.id = id; this.defaultValue = defaultValue; }
        @Override public String toString() { return id; }
    }

    public static class BooleanValue {
        private boolean value;
        BooleanValue(boolean value) { this.value = value; }
        public boolean m_46223_() { return value; }
        /**
         * The server argument is ignored; the game also passes it to the rule's change callback.
         */
        public void m_46246_(boolean value, net.minecraft.server.MinecraftServer server) { this.value = value; }
    }
}
