// Stand-in for AzureLib: mod.azure.azurelib.render.AzRendererPipeline.
package mod.azure.azurelib.render;

public class AzRendererPipeline<A,B> {
}
