/*
 * Unchecked error raised when reflection refuses to call a handler method; the message names the
 * target class and method and asks for a public modifier.
 */
package com.mivilin.rescuesdk.internal.eventbus;

import java.lang.reflect.Method;

class InaccessibleEventHandlerException extends RuntimeException {

    public InaccessibleEventHandlerException(Object target, Method method, Throwable cause) {
        super("Subscribe annotated " + target.getClass().getName() + "."
                                + method.getName() + "(...) must have public modifier", cause);
    }

}
