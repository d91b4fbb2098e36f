// Stand-in for Forge 47: net.minecraftforge.registries.RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A handle to a registry entry by name; resolves once the entry is registered. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) { this.name = name; this.registryKey = registryKey; }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry.getRegistryKey());
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) {
        return new RegistryObject<>(name, registryKey);
    }

    @SuppressWarnings("unchecked")
    void updateReference() {
        IForgeRegistry<Object> reg = RegistryManager.getRegistry((ResourceKey<Registry<Object>>) registryKey);
        value = reg.containsKey(name) ? (T) reg.getValue(name) : null;
    }

    @Override
    public T get() {
        // Looks the entry up again while unresolved, unlike Forge, which throws as soon as no
        // reference has been set.
        if (value == null) updateReference();
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() { return name; }

    @Override public String toString() { return "RegistryObject[" + name + "]"; }
}
