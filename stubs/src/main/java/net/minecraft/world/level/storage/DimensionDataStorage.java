// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.DimensionDataStorage (kept in memory for the level's life).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T t = m_164858_(load, name);
        if (t != null) return t;
        t = create.get();
        m_164855_(name, t);
        return t;
    }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        // Ignores load and returns only what was stored this run, unlike the game, which also
        // reads saved files.
        SavedData d = cache.get(name);
        return (T) d;
    }
    public void m_164855_(String name, SavedData data) { cache.put(name, data); }
}
