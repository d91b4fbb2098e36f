// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorRendererConfig.
package mod.azure.azurelib.render.armor;

public class AzArmorRendererConfig {
}
