// Stand-in for Forge 47: net.minecraftforge.eventbus.api.Event.
package net.minecraftforge.eventbus.api;

/** Base of every event: a cancel flag that listeners may set (the bus skips later listeners that do not receive cancelled events). */
public class Event {
    private boolean canceled;

    public Event() { }

    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
