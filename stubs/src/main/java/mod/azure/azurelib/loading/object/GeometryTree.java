// Stand-in for AzureLib: mod.azure.azurelib.loading.object.GeometryTree.
package mod.azure.azurelib.loading.object;

public class GeometryTree {
}
