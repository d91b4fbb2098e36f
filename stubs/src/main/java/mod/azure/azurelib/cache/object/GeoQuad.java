// Stand-in for AzureLib: mod.azure.azurelib.cache.object.GeoQuad.
package mod.azure.azurelib.cache.object;

public class GeoQuad {
}
