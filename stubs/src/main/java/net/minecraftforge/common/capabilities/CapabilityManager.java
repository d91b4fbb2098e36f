// Stand-in for Forge 47: net.minecraftforge.common.capabilities.CapabilityManager.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands out one Capability per type name. */
public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) { return get(type.getType(), false); }

    @SuppressWarnings("unchecked")
    static <T> Capability<T> get(String name, boolean register) {
        Capability<T> cap = (Capability<T>) CAPABILITIES.computeIfAbsent(name.intern(), Capability::new);
        // A repeat registration is simply ignored here, whereas Forge throws.
        if (register) cap.registered = true;
        return cap;
    }
}
