/*
 * Keeps a list of subscriber objects. On dispatch, it calls each subscriber's annotated
 * one-argument methods whose parameter type accepts the event. Handler methods are found by
 * reflection once per class through handlers and are cached in a map shared by all dispatcher
 * instances. dispatch walks the subscribers in registration order and calls each one's handlers in
 * turn.
 */
package app.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import bus.Subscribe;

/**
 * The event bus: delivers an event to each registered object's methods annotated with
 * {@link Subscribe} whose one parameter takes that event.
 */
public class EventDispatcher {

    /** Each subscriber class's handlers, looked up once: the classes do not change while the app runs. */
    private static final Map<Class<?>, List<Method>> HANDLERS = new ConcurrentHashMap<>();

    /**
     * Copy-on-write lets handlers register or unregister during dispatch, because the loop walks a
     * snapshot of the list.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber) {
        // Null and already registered objects, judged by equals, are ignored.
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void dispatch(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : HANDLERS.computeIfAbsent(subscriber.getClass(), EventDispatcher::handlers)) {
                // isInstance lets a handler for a supertype receive its subtypes, and a null event
                // reaches no handler. The contains check skips a subscriber that an earlier
                // handler unregistered in this same dispatch.
                if (method.getParameterTypes()[0].isInstance(event) && subscribers.contains(subscriber)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        // A handler's runtime exception is rethrown unwrapped and stops delivery
                        // to the remaining handlers. Checked exceptions and errors come back
                        // wrapped in IllegalStateException.
                        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                        throw new IllegalStateException(cause);
                    }
                }
            }
        }
    }

    private static List<Method> handlers(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Subclasses are scanned before their superclasses, so an overriding declaration is the
        // one kept; Object is never scanned.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // An override annotated like the method it overrides is one handler, called once.
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                        && seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                    // This is needed so that private and package-private handlers can be invoked.
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        return methods;
    }
}
