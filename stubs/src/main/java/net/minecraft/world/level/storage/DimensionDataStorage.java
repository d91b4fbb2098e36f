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
    /** Saved forms written by m_78151_, read back by the loader when the data is next asked for after a reset. */
    private final Map<String, CompoundTag> saved = new HashMap<>();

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
        SavedData d = cache.get(name);
        if (d == null && saved.containsKey(name)) {
            d = load.apply(saved.get(name).m_128469_("data"));
            if (d != null) cache.put(name, d);
        }
        return (T) d;
    }
    public void m_164855_(String name, SavedData data) { cache.put(name, data); }
    /** Saves every dirty entry (as the game does on save); the cached objects stay in use. */
    public void m_78151_() {
        cache.forEach((name, data) -> {
            if (!data.m_77764_()) return;
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", data.m_7176_(new CompoundTag()));
            saved.put(name, root);
            data.m_77760_(false);
        });
    }
}
