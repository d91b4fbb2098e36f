// Stand-in for AzureLib: mod.azure.azurelib.render.AzModelRenderer (draws nothing).
package mod.azure.azurelib.render;

public class AzModelRenderer<K, T> {
    protected final AzRendererPipeline<K, T> rendererPipeline;
    protected final AzLayerRenderer<K, T> layerRenderer;

    public AzModelRenderer(AzRendererPipeline<K, T> rendererPipeline, AzLayerRenderer<K, T> layerRenderer) {
        this.rendererPipeline = rendererPipeline;
        this.layerRenderer = layerRenderer;
    }

    public void render(AzRendererPipelineContext context, boolean isReRender) {
    }
}
