// Stand-in for AzureLib: mod.azure.azurelib.animation.impl.AzItemAnimator.
package mod.azure.azurelib.animation.impl;

import mod.azure.azurelib.animation.AzAnimator;
import net.minecraft.world.item.ItemStack;

public abstract class AzItemAnimator extends AzAnimator<ItemStack> {
}
