// Stand-in for Forge 47: net.minecraftforge.registries.RegistryManager.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** All registries by key; registries named only by a vanilla key (e.g. creative tabs) are made on first use. */
public class RegistryManager {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    static synchronized <V> IForgeRegistry<V> create(String name, String defaultKey) {
        ResourceKey<Registry<V>> key = ResourceKey.m_135788_(new ResourceLocation(name));
        ForgeRegistry<V> reg = new ForgeRegistry<>(key, defaultKey == null ? null : new ResourceLocation(defaultKey));
        REGISTRIES.put(key, reg);
        return reg;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        ForgeRegistries.init();
        return (IForgeRegistry<V>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key, null));
    }

    public static synchronized List<IForgeRegistry<?>> getRegistries() {
        ForgeRegistries.init();
        return new ArrayList<>(REGISTRIES.values());
    }

    /** Stand-in only: posts one RegisterEvent per registry on the mod bus, blocks first, then items, then the rest. */
    public static void postRegisterEvents(IEventBus modBus) {
        List<IForgeRegistry<?>> order = new ArrayList<>();
        order.add(ForgeRegistries.BLOCKS);
        order.add(ForgeRegistries.ITEMS);
        for (IForgeRegistry<?> r : getRegistries()) if (!order.contains(r)) order.add(r);
        for (IForgeRegistry<?> r : order) modBus.post(new RegisterEvent(r.getRegistryKey(), r));
    }
}
