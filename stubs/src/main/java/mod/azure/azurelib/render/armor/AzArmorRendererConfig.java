// Stand-in for AzureLib: mod.azure.azurelib.render.armor.AzArmorRendererConfig (model, texture, animator, model renderer).
package mod.azure.azurelib.render.armor;

import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzModelRenderer;
import mod.azure.azurelib.render.AzRendererPipeline;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class AzArmorRendererConfig {
    public interface ModelRendererFactory extends BiFunction<AzRendererPipeline<UUID, ItemStack>,
            AzLayerRenderer<UUID, ItemStack>, AzModelRenderer<UUID, ItemStack>> {}

    private final ResourceLocation model;
    private final Supplier<? extends AzItemAnimator> animatorProvider;
    private final ModelRendererFactory modelRenderer;

    private AzArmorRendererConfig(Builder b) {
        model = b.model;
        animatorProvider = b.animatorProvider;
        modelRenderer = b.modelRenderer;
    }

    public static Builder builder(ResourceLocation model, ResourceLocation texture) {
        return new Builder(model, texture);
    }

    public ResourceLocation modelLocation(Entity entity, ItemStack stack) { return model; }

    public AzItemAnimator createAnimator() {
        return animatorProvider == null ? null : animatorProvider.get();
    }

    public AzModelRenderer<UUID, ItemStack> createModelRenderer(
            AzRendererPipeline<UUID, ItemStack> pipeline, AzLayerRenderer<UUID, ItemStack> layer) {
        return modelRenderer == null
                ? new AzArmorModelRenderer((AzArmorRendererPipeline) pipeline, layer)
                : modelRenderer.apply(pipeline, layer);
    }

    public static class Builder {
        private final ResourceLocation model;
        private Supplier<? extends AzItemAnimator> animatorProvider;
        private ModelRendererFactory modelRenderer;

        /**
         * The texture argument is dropped in this stub, while AzureLib's config keeps it as the
         * armor's texture location.
         */
        Builder(ResourceLocation model, ResourceLocation texture) {
            this.model = model;
        }

        public Builder setAnimatorProvider(Supplier<? extends AzItemAnimator> animatorProvider) {
            this.animatorProvider = animatorProvider;
            return this;
        }

        public Builder setModelRenderer(ModelRendererFactory modelRenderer) {
            this.modelRenderer = modelRenderer;
            return this;
        }

        public AzArmorRendererConfig build() {
            return new AzArmorRendererConfig(this);
        }
    }
}
