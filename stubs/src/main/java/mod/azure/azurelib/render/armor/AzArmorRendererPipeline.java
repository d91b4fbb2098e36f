// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorRendererPipeline.
package mod.azure.azurelib.render.armor;

public class AzArmorRendererPipeline {
}
