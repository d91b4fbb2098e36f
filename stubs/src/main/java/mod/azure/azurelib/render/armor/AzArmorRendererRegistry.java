// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorRendererRegistry.
package mod.azure.azurelib.render.armor;

public class AzArmorRendererRegistry {
}
