/*
 * Unchecked error for a handler method that does not take exactly one parameter; it carries no
 * cause, only a message naming the class and method.
 */
package com.mivilin.rescuesdk.internal.eventbus;

import java.lang.reflect.Method;

class InvalidNumberOfArgumentsInEventHandlerException extends RuntimeException {

    public InvalidNumberOfArgumentsInEventHandlerException(Object target, Method method) {
        super("Subscribe annotated " + target.getClass().getName() + "."
                                + method.getName() + "(...) must have one parameter");
    }

}
