// Stand-in for Forge 47: net.minecraftforge.client.event.RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

/** Around the drawing of one HUD overlay, named by its id. */
public abstract class RenderGuiOverlayEvent extends Event {
    protected RenderGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick, String overlay) {}

    /** Cancelling skips the overlay. */
    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(GuiGraphics guiGraphics, float partialTick, String overlay) { super(guiGraphics, partialTick, overlay); }
    }
}
