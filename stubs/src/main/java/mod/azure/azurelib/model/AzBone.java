// Stand-in for AzureLib: mod.azure.azurelib.model.AzBone.
package mod.azure.azurelib.model;

public class AzBone {
}
