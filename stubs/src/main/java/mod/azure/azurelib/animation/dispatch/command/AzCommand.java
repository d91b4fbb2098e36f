// Stand-in for AzureLib: mod.azure.azurelib.animation.dispatch.command.AzCommand (sending only records the command).
package mod.azure.azurelib.animation.dispatch.command;

import java.util.ArrayList;
import java.util.List;

import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public record AzCommand(String controller, String animation, AzPlayBehaviors behavior) {
    /** One entry per sendForItem call, oldest first. */
    public record Sent(AzCommand command, Entity entity, ItemStack stack) {}

    public static final List<Sent> SENT = new ArrayList<>();

    public static AzCommand create(String controller, String animation, AzPlayBehaviors behavior) {
        return new AzCommand(controller, animation, behavior);
    }

    /**
     * Only appended to SENT; AzureLib dispatches it to the item stack's animator.
     */
    public void sendForItem(Entity entity, ItemStack stack) {
        SENT.add(new Sent(this, entity, stack));
    }
}
