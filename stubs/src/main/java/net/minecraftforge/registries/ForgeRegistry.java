// Stand-in for Forge 47: net.minecraftforge.registries.ForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Map-backed registry in registration order; a defaulted one answers unknown names with its default entry (getKey of an unregistered value is null). */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key, ResourceLocation defaultKey) { this.key = key; this.defaultKey = defaultKey; }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    @Override public ResourceLocation getRegistryName() { return key.m_135782_(); }

    @Override
    public synchronized void register(ResourceLocation name, V value) {
        if (value == null) throw new IllegalArgumentException("Null value for " + name + " in " + getRegistryName());
        V old = byName.get(name);
        if (old != null && old != value) throw new IllegalStateException("Duplicate registration " + name + " in " + getRegistryName());
        if (byValue.containsKey(value) && !name.equals(byValue.get(value)))
            throw new IllegalStateException("Value registered twice: " + name + " and " + byValue.get(value));
        byName.put(name, value);
        byValue.put(value, name);
    }

    @Override public synchronized boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }

    @Override
    public synchronized V getValue(ResourceLocation name) {
        V v = name == null ? null : byName.get(name);
        return v != null || defaultKey == null ? v : byName.get(defaultKey);
    }

    /**
     * For a defaulted registry Forge gives the default key for an unregistered value, where this
     * stub gives null.
     */
    @Override public synchronized ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override public synchronized Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byName.keySet())); }
    @Override public synchronized Collection<V> getValues() { return Collections.unmodifiableList(new java.util.ArrayList<>(byName.values())); }

    @Override public String toString() { return "Registry[" + getRegistryName() + "]"; }
}
