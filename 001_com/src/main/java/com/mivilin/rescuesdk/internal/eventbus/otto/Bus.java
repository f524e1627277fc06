package com.mivilin.rescuesdk.internal.eventbus.otto;

import com.mivilin.rescuesdk.api.eventbus.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The SDK's event bus. An object's methods marked with {@link Subscribe} (one parameter each, on
 * its class and superclasses) receive every posted event that is an instance of the parameter's
 * type. Events posted from a handler are delivered after the current event is done. Callers use
 * it from one thread (OttoEventBusAdapter posts every call to the main looper).
 */
public class Bus {

    private final String identifier;

    private final Map<Object, List<Method>> handlersByObject = new LinkedHashMap<>();

    private final Queue<Object> queue = new ArrayDeque<>();

    private boolean dispatching;

    public Bus(String identifier) {
        this.identifier = identifier;
    }

    public void register(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        if (handlersByObject.containsKey(object)) {
            throw new IllegalArgumentException("Object already registered on bus \"" + identifier + "\": " + object);
        }
        List<Method> handlers = new ArrayList<>();
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && !method.isBridge()) {
                    if (method.getParameterTypes().length != 1) {
                        throw new IllegalArgumentException("Method " + method + " has @Subscribe but does not take exactly one argument.");
                    }
                    method.setAccessible(true);
                    handlers.add(method);
                }
            }
        }
        handlersByObject.put(object, handlers);
    }

    public void unregister(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        if (handlersByObject.remove(object) == null) {
            throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + object.getClass() + " registered?");
        }
    }

    public void post(Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        queue.add(event);
        if (dispatching) {
            return;
        }
        dispatching = true;
        try {
            Object next;
            while ((next = queue.poll()) != null) {
                deliver(next);
            }
        } finally {
            dispatching = false;
        }
    }

    private void deliver(Object event) {
        // Snapshot, so handlers may register or unregister objects while an event is delivered.
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(handlersByObject.entrySet())) {
            for (Method method : entry.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event) && handlersByObject.containsKey(entry.getKey())) {
                    invoke(entry.getKey(), method, event);
                }
            }
        }
    }

    private void invoke(Object target, Method method, Object event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not dispatch event " + event.getClass() + " to " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Could not dispatch event " + event.getClass() + " to " + method, cause);
        }
    }

    @Override
    public String toString() {
        return "[Bus \"" + identifier + "\"]";
    }
}
