// Stand-in for AzureLib: mod.azure.azurelib.animation.cache.AzIdentityRegistry.
package mod.azure.azurelib.animation.cache;

public class AzIdentityRegistry {
}
