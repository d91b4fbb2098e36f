// Stand-in for AzureLib: mod.azure.azurelib.model.cache.AzBakedModelCache.
package mod.azure.azurelib.model.cache;

public class AzBakedModelCache {
}
