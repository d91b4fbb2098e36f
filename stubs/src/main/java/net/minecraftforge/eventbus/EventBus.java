// Stand-in for Forge 47: net.minecraftforge.eventbus.EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * A plain synchronous bus. Annotated methods take their event type from the parameter. Consumers added
 * without an explicit class are resolved lazily: they are offered each event, and the class cast done by the
 * lambda's own entry is recognised (it is thrown directly from {@link #offer}) and means "not my type".
 */
public class EventBus implements IEventBus {
    private static final class Listener {
        final Class<?> type;          // null: resolved by offering
        final Type generic;           // null: any
        final EventPriority priority;
        final boolean receiveCanceled;
        final Consumer<Event> call;
        final Set<Class<?>> rejected = ConcurrentHashMap.newKeySet();

        Listener(Object owner, Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
            this.type = type; this.generic = generic; this.priority = priority;
            this.receiveCanceled = receiveCanceled; this.call = call;
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
            try { m.setAccessible(true); } catch (RuntimeException ignored) { }
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])
                    && m.getGenericParameterTypes()[0] instanceof ParameterizedType pt) {
                Type arg = pt.getActualTypeArguments()[0];
                generic = arg instanceof ParameterizedType ap ? ap.getRawType() : arg instanceof Class<?> ? arg : null;
            }
            Object receiver = statics ? null : target;
            listeners.add(new Listener(target, m.getParameterTypes()[0], generic, sub.priority(), sub.receiveCanceled(), e -> invoke(m, receiver, e)));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException x) {
            Throwable c = x.getCause();
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error err) throw err;
            throw new RuntimeException(c);
        } catch (IllegalAccessException x) {
            throw new RuntimeException(x);
        }
    }

    @SuppressWarnings("unchecked")
    private void add(Object owner, Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<?> consumer) {
        listeners.add(new Listener(owner, type, generic, priority, receiveCanceled, (Consumer<Event>) consumer));
    }

    /**
     * Unlike Forge, which reads the event type from the consumer's generic signature when it is
     * added, this stub stores no type and finds out at post time by offering each event.
     */
    @Override public <T extends Event> void addListener(Consumer<T> consumer) { add(consumer, null, null, EventPriority.NORMAL, false, consumer); }
    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) { add(consumer, eventType, null, priority, receiveCanceled, consumer); }
    @Override public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, Consumer<T> consumer) { add(consumer, null, filter, EventPriority.NORMAL, false, consumer); }

    @Override
    public boolean post(Event event) {
        List<Listener> order = new ArrayList<>(listeners);
        order.sort(Comparator.comparingInt(l -> l.priority.ordinal()));
        for (Listener l : order) {
            if (l.type != null && !l.type.isInstance(event)) continue;
            if (l.generic != null && !(event instanceof GenericEvent<?> g && l.generic.equals(g.getGenericType()))) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) l.call.accept(event);
            else offer(l, event);
        }
        return event.isCanceled();
    }

    private void offer(Listener l, Event event) {
        if (l.rejected.contains(event.getClass())) return;
        try {
            l.call.accept(event);
        } catch (ClassCastException x) {
            StackTraceElement[] st = x.getStackTrace();
            // A ClassCastException counts as "not my type" only when the top frame is the lambda
            // or offer itself; that event class is then cached in rejected, and casts thrown
            // deeper inside the listener still propagate.
            boolean entry = st.length > 0 && (st[0].getClassName().contains("$$Lambda")
                    || (st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("offer")));
            if (!entry) throw x;
            l.rejected.add(event.getClass());
        }
    }
}
