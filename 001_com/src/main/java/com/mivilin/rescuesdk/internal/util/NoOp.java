/*
 * Creates one dynamic proxy implementing the given interfaces, whose every method returns Guava's
 * default for its return type: null for objects and void, and zero or false for primitives. That
 * includes hashCode, equals and toString, which give 0, false and null. orNoOp returns the
 * instance unless it is null, in which case it builds such a proxy for cls.
 */
package com.mivilin.rescuesdk.internal.util;

import com.google.common.base.Defaults;
import com.mivilin.rescuesdk.internal.inject.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/**
 * A no-op object generator for specific interfaces.

 */
public final class NoOp {
    private final Object proxy;
    private List<Class> interfaces;

    public NoOp(Class[] interfaces) {
        this.interfaces = Arrays.asList(interfaces);
        proxy = Proxy.newProxyInstance(NoOp.class.getClassLoader(), interfaces, new Handler());
    }

    public static <T> T orNoOp(final @Nullable T instance, final Class<T> cls) {
        if (instance != null) {
            return instance;
        } else {
            return noOpFor(cls);
        }
    }

    /**
     * Builds a new NoOp and proxy on every call; nothing is cached.
     */
    public static <T> T noOpFor(Class<T> cls) {
        return of(cls).getInstance(cls);
    }

    public static NoOp of(Class... cls) {
        return new NoOp(cls);
    }

    public <T> T getInstance(Class<T> cls) {
        // The check matches only classes passed at construction, so a superinterface is rejected
        // even though the proxy implements it.
        if(!interfaces.contains(cls)) {
            throw new ClassCastException("This factory does not implement " + cls.getName());
        }
        return (T) proxy;
    }

    public static class Handler implements InvocationHandler {
        private Handler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class<?> returnType = method.getReturnType();
            return Defaults.defaultValue(returnType);
        }
    }
}
