// Stand-in for AzureLib: mod.azure.azurelib.render.AzRendererPipeline (a context and a model renderer; draws nothing).
package mod.azure.azurelib.render;

public class AzRendererPipeline<K, T> {
    private final AzRendererPipelineContext context = new AzRendererPipelineContext();
    protected AzModelRenderer<K, T> modelRenderer;

    public AzRendererPipelineContext context() { return context; }

    /** Where the host draws the prepared model: hands the context to the model renderer. */
    public void render(boolean isReRender) {
        if (modelRenderer != null) modelRenderer.render(context, isReRender);
    }
}
