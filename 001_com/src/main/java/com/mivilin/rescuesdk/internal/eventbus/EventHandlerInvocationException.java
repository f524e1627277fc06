/*
 * Unchecked wrapper for a handler method that failed while running; the message names the target
 * class and method, as in "Failed to invoke a.B.onEvent(...)".
 */
package com.mivilin.rescuesdk.internal.eventbus;

import java.lang.reflect.Method;

class EventHandlerInvocationException extends RuntimeException {

    public EventHandlerInvocationException(Object target, Method method, Throwable cause) {
        super("Failed to invoke " + target.getClass().getName() + "."
                                + method.getName() + "(...)", cause);
    }

}
