// Stand-in for AzureLib: mod.azure.azurelib.render.AzRendererPipelineContext (what is being rendered now).
package mod.azure.azurelib.render;

import mod.azure.azurelib.model.AzBakedModel;
import net.minecraft.world.entity.Entity;

public class AzRendererPipelineContext {
    private Entity currentEntity;
    private Object animatable;
    private AzBakedModel bakedModel;

    public void prepare(Entity entity, Object animatable, AzBakedModel bakedModel) {
        this.currentEntity = entity;
        this.animatable = animatable;
        this.bakedModel = bakedModel;
    }

    public Entity currentEntity() { return currentEntity; }

    public Object animatable() { return animatable; }

    public AzBakedModel bakedModel() { return bakedModel; }
}
