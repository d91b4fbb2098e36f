// Stand-in for AzureLib: mod.azure.azurelib.loading.json.raw.ModelProperties (no properties are read).
package mod.azure.azurelib.loading.json.raw;

public class ModelProperties {
}
