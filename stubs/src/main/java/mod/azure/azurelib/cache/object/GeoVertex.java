// Stand-in for AzureLib: mod.azure.azurelib.cache.object.GeoVertex.
package mod.azure.azurelib.cache.object;

public class GeoVertex {
}
