// Stand-in for AzureLib: mod.azure.azurelib.render.AzRendererPipelineContext.
package mod.azure.azurelib.render;

public class AzRendererPipelineContext {
}
