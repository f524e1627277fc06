/*
 * Builds a dynamic proxy for the interface clazz that records the last method called on it.
 * Calling a method on getProxy and then reading getCapturedMethod yields that Method without
 * reflection lookups by name. clazz must be an interface, or Proxy rejects it.
 */
package com.mivilin.rescuesdk.internal.util;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MethodInvocationCaptor<T> implements InvocationHandler {
    private T proxy;
    private Method capturedMethod;

    public MethodInvocationCaptor(Class<T> clazz) {
        Class[] interfaces = new Class[] { clazz };
        proxy = clazz.cast(Proxy.newProxyInstance(MethodInvocationCaptor.class.getClassLoader(), interfaces, this));
    }

    public T getProxy() {
        return proxy;
    }

    public Method getCapturedMethod() {
        return capturedMethod;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        capturedMethod = method;
        return defaultValue(method.getReturnType());
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        // An element of a new one-slot primitive array holds the zero value, such as 0 or false,
        // which Array.get returns boxed.
        return Array.get(Array.newInstance(type, 1), 0);
    }
}
