// Stand-in for AzureLib: mod.azure.azurelib.render.AzModelRenderer (draws nothing).
package mod.azure.azurelib.render;

public class AzModelRenderer<K, T> {
    public AzModelRenderer(AzRendererPipeline<K, T> rendererPipeline, AzLayerRenderer<K, T> layerRenderer) {
    }

    /**
     * Draws nothing here, unlike AzureLib, whose renderer draws the model.
     */
    public void render(AzRendererPipelineContext context, boolean isReRender) {
    }
}
