// Stand-in for AzureLib: mod.azure.azurelib.render.AzLayerRenderer (no layers).
package mod.azure.azurelib.render;

public class AzLayerRenderer<K, T> {
}
