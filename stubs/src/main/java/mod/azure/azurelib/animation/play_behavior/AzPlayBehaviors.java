// Stand-in for AzureLib: mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors.
package mod.azure.azurelib.animation.play_behavior;

public enum AzPlayBehaviors {
    LOOP
}
