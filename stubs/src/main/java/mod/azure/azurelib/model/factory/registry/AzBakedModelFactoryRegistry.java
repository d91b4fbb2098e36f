// Stand-in for AzureLib: mod.azure.azurelib.model.factory.registry.AzBakedModelFactoryRegistry.
package mod.azure.azurelib.model.factory.registry;

public class AzBakedModelFactoryRegistry {
}
