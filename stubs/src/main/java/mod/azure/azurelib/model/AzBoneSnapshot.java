// Stand-in for AzureLib: mod.azure.azurelib.model.AzBoneSnapshot.
package mod.azure.azurelib.model;

public class AzBoneSnapshot {
}
