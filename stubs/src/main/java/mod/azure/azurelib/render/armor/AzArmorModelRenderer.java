// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorModelRenderer (draws nothing).
package mod.azure.azurelib.render.armor;

import java.util.UUID;

import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzModelRenderer;
import net.minecraft.world.item.ItemStack;

public class AzArmorModelRenderer extends AzModelRenderer<UUID, ItemStack> {
    protected final AzArmorRendererPipeline armorRendererPipeline;

    public AzArmorModelRenderer(AzArmorRendererPipeline pipeline, AzLayerRenderer<UUID, ItemStack> layer) {
        super(pipeline, layer);
        this.armorRendererPipeline = pipeline;
    }
}
