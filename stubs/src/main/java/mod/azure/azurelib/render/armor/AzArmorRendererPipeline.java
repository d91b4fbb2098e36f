// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorRendererPipeline.
package mod.azure.azurelib.render.armor;

import java.util.UUID;

import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzRendererPipeline;
import net.minecraft.world.item.ItemStack;

public class AzArmorRendererPipeline extends AzRendererPipeline<UUID, ItemStack> {
    private final AzArmorRendererConfig config;

    public AzArmorRendererPipeline(AzArmorRendererConfig config) {
        this.config = config;
        this.modelRenderer = config.createModelRenderer(this, new AzLayerRenderer<>());
    }

    public AzArmorRendererConfig config() { return config; }
}
