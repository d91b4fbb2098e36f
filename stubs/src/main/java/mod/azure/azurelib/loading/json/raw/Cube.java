// Stand-in for AzureLib: mod.azure.azurelib.loading.json.raw.Cube.
package mod.azure.azurelib.loading.json.raw;

public class Cube {
}
