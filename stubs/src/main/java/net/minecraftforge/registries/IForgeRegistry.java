// Stand-in for Forge 47: net.minecraftforge.registries.IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A name-to-value registry. */
public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();
    ResourceLocation getRegistryName();

    void register(ResourceLocation key, V value);
    void register(String key, V value);

    boolean containsKey(ResourceLocation key);
    boolean containsValue(V value);
    boolean isEmpty();

    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();
    Collection<V> getValues();
}
