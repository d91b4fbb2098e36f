// Stand-in for AzureLib: mod.azure.azurelib.model.AzBakedModel.
package mod.azure.azurelib.model;

public class AzBakedModel {
}
