// Stand-in for AzureLib: mod.azure.azurelib.cache.object.GeoCube.
package mod.azure.azurelib.cache.object;

public class GeoCube {
}
