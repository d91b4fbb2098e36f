// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorModelRenderer.
package mod.azure.azurelib.render.armor;

public class AzArmorModelRenderer {
}
