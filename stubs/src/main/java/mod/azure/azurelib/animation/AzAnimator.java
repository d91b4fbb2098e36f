// Stand-in for AzureLib: mod.azure.azurelib.animation.AzAnimator (holds named controllers; plays nothing).
package mod.azure.azurelib.animation;

import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import net.minecraft.resources.ResourceLocation;

public abstract class AzAnimator<T> {
    public abstract void registerControllers(AzAnimationControllerContainer<T> container);

    public abstract ResourceLocation getAnimationLocation(T animatable);
}
