// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorRendererRegistry (item -> renderer, built on first use).
package mod.azure.azurelib.render.armor;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class AzArmorRendererRegistry {
    private static final Map<Item, Supplier<? extends AzArmorRenderer>> SUPPLIERS = new HashMap<>();
    private static final Map<Item, AzArmorRenderer> RENDERERS = new HashMap<>();

    private AzArmorRendererRegistry() {}

    public static void register(Supplier<? extends AzArmorRenderer> supplier, Item item, Item... more) {
        SUPPLIERS.put(item, supplier);
        for (Item i : more) SUPPLIERS.put(i, supplier);
    }

    public static AzArmorRenderer getOrNull(Item item) {
        Supplier<? extends AzArmorRenderer> supplier = SUPPLIERS.get(item);
        return supplier == null ? null : RENDERERS.computeIfAbsent(item, i -> supplier.get());
    }
}
