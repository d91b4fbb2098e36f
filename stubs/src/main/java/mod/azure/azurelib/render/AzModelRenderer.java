// Stand-in for AzureLib: mod.azure.azurelib.render.AzModelRenderer.
package mod.azure.azurelib.render;

public class AzModelRenderer<A,B> {
}
