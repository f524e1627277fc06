/*
 * Binds one handler method to its target object, invokes it reflectively with an event, and turns
 * reflection failures into this package's unchecked exceptions.
 */
package com.mivilin.rescuesdk.internal.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Wrapper class matching a handler method with the object in which it's to be invoked.
 */
class EventHandler {

    private Object target;

    private Method method;


    public EventHandler(Object target, Method method) {
        this.target = target;
        this.method = method;
    }

    private boolean needsAccessOverride() {
        return Modifier.isPublic(method.getModifiers()) && !method.isAccessible();
    }

    public Class getEventType() {
        // Reads the first parameter without checking; a method with no parameters would throw
        // ArrayIndexOutOfBoundsException, so callers check the parameter count first.
        return method.getParameterTypes()[0];
    }

    public void invoke(Object event) {
        try {
            // isAccessible starts out false, so each public method is made accessible on its first
            // call; non-public methods are left as they are.
            if (needsAccessOverride()) {
                method.setAccessible(true);
            }

            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new InaccessibleEventHandlerException(target, method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();

            // A RuntimeException thrown by the handler becomes the direct cause; a checked failure
            // keeps the InvocationTargetException as the cause.
            if (cause instanceof RuntimeException) {
                throw new EventHandlerInvocationException(target, method, cause);
            }

            throw new EventHandlerInvocationException(target, method, e);
        }
    }

}
