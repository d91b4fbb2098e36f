// Stand-in for AzureLib: mod.azure.azurelib.loading.object.BoneStructure.
package mod.azure.azurelib.loading.object;

public class BoneStructure {
}
