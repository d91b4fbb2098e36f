// Stand-in for Forge 47: net.minecraftforge.eventbus.api.GenericEvent.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/** An event carrying a generic type; generic listeners only receive events whose type matches their filter. */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Type getGenericType() { return type; }
}
