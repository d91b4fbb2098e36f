// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorRenderer.
package mod.azure.azurelib.render.armor;

public class AzArmorRenderer {
}
