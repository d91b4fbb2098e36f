// Stand-in for AzureLib: mod.azure.azurelib.loading.json.raw.Cube (an axis-aligned box: origin and size).
package mod.azure.azurelib.loading.json.raw;

public record Cube(double[] origin, double[] size) {
}
