// Stand-in for AzureLib: mod.azure.azurelib.model.factory.registry.AzBakedModelFactoryRegistry (factory per namespace).
package mod.azure.azurelib.model.factory.registry;

import java.util.HashMap;
import java.util.Map;

import mod.azure.azurelib.model.factory.AzBakedModelFactory;
import mod.azure.azurelib.model.factory.impl.AzBuiltinBakedModelFactory;

public final class AzBakedModelFactoryRegistry {
    private static final Map<String, AzBakedModelFactory> FACTORIES = new HashMap<>();
    private static final AzBakedModelFactory DEFAULT = new AzBuiltinBakedModelFactory();

    private AzBakedModelFactoryRegistry() {}

    public static void register(String namespace, AzBakedModelFactory factory) {
        FACTORIES.put(namespace, factory);
    }

    public static AzBakedModelFactory getForNamespace(String namespace) {
        return FACTORIES.getOrDefault(namespace, DEFAULT);
    }
}
