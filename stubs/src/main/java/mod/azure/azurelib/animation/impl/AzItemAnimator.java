// Stand-in for AzureLib: mod.azure.azurelib.animation.impl.AzItemAnimator.
package mod.azure.azurelib.animation.impl;

public class AzItemAnimator {
}
