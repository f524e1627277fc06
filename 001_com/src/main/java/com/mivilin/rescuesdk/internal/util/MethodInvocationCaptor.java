package com.mivilin.rescuesdk.internal.util;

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
        return null;
    }
}
