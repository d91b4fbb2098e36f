// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorRenderer (prepares the context; draws nothing).
package mod.azure.azurelib.render.armor;

import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.model.cache.AzBakedModelCache;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class AzArmorRenderer {
    private final AzArmorRendererConfig config;
    private final AzArmorRendererPipeline rendererPipeline;
    private AzItemAnimator animator;

    public AzArmorRenderer(AzArmorRendererConfig config) {
        this.config = config;
        this.rendererPipeline = new AzArmorRendererPipeline(config);
    }

    /**
     * Slot and model are ignored in this stub, unlike AzureLib, which keeps them for rendering.
     */
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> model) {
        rendererPipeline.context().prepare(entity, stack,
                AzBakedModelCache.getInstance().getNullable(config.modelLocation(entity, stack)));
    }

    public AzItemAnimator animator() {
        if (animator == null) animator = config.createAnimator();
        return animator;
    }

    public AzArmorRendererPipeline rendererPipeline() { return rendererPipeline; }
}
