// Stand-in for AzureLib: mod.azure.azurelib.render.AzLayerRenderer.
package mod.azure.azurelib.render;

public class AzLayerRenderer<A,B> {
}
