// Stand-in, not the real class.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Static @SubscribeEvent methods of registered classes, called for events of their parameter type. */
public class EventBus {
    private final List<Method> handlers = new ArrayList<>();

    public void register(Class<?> c) {
        for (Method m : c.getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.setAccessible(true);
                handlers.add(m);
            }
        }
    }

    /** Returns true when a handler cancelled the event; later handlers don't see a cancelled event. */
    public boolean post(Event e) {
        for (Method m : List.copyOf(handlers)) {
            if (e.isCanceled()) break;
            if (!m.getParameterTypes()[0].isInstance(e)) continue;
            try {
                m.invoke(null, e);
            } catch (InvocationTargetException x) {
                throw x.getCause() instanceof RuntimeException r ? r : new IllegalStateException(x.getCause());
            } catch (IllegalAccessException x) {
                throw new IllegalStateException(x);
            }
        }
        return e.isCanceled();
    }
}
