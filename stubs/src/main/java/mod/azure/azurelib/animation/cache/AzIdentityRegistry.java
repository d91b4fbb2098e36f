// Stand-in for AzureLib: mod.azure.azurelib.animation.cache.AzIdentityRegistry (records the items given an identity).
package mod.azure.azurelib.animation.cache;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.Item;

public final class AzIdentityRegistry {
    private static final Set<Item> ITEMS = new LinkedHashSet<>();

    private AzIdentityRegistry() {}

    public static void register(Item item, Item... more) {
        ITEMS.add(item);
        ITEMS.addAll(Arrays.asList(more));
    }

    public static boolean hasIdentity(Item item) {
        return ITEMS.contains(item);
    }
}
