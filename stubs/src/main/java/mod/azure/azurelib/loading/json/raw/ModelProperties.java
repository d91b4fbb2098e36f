// Stand-in for AzureLib: mod.azure.azurelib.loading.json.raw.ModelProperties.
package mod.azure.azurelib.loading.json.raw;

public class ModelProperties {
}
