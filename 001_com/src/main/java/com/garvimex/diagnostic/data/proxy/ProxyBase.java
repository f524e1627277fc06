package com.garvimex.diagnostic.data.proxy;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.StringBuilders;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Base class for reflection proxies that look up and cache methods of a class loaded by name
 */
public abstract class ProxyBase {
    public final LogHelper log = new LogHelper(ProxyBase.class);

    public ClassLoader classLoader = null;
    public Class targetClass = null; // The proxied class
    /**
     * Each subclass passes in its own static map, so lookups are shared by every instance of that
     * subclass. Keys come from keyForTypes or keyForArgs.
     */
    public HashMap<String, Method> methodCache;

    public ProxyBase(Context context, String classDescriptor, HashMap<String, Method> methodCache)
            throws ClassNotFoundException {
        this.classLoader = context.getClassLoader();
        // A class the context's loader cannot find fails construction with ClassNotFoundException.
        this.targetClass = classLoader.loadClass(classDescriptor);
        this.methodCache = methodCache;
    }

    /**
     * Invokes the named method on src, looking it up from the argument types and caching it under the given key
     */
    public final Object invokeMethod( String methCacheKey, String methodName, Object src, Object... args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // On a cache hit the argument types are never checked and the stored Method is invoked as
        // is, so a key must always map to the overload its callers mean.
        if (!methodCache.containsKey(methCacheKey)) {
            Class[] types = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                // A null argument throws NullPointerException here, which the invokeX helpers
                // catch.
                Class wrapperClass = args[i].getClass();
                // Wrapper classes are replaced by the primitive type held in their TYPE field
                try{
                    // Integer's TYPE field holds int.class, so an Integer argument looks up an int
                    // parameter. Classes without a TYPE field keep their own class.
                    for (Field f : wrapperClass.getFields()) if ("TYPE".equals(f.getName())){
                        wrapperClass = (Class)f.get(null);
                        break;
                    }
                }catch (Exception ex){
                    BugTracker.report("Not a primitive",ex);
                }
                types[i] = wrapperClass;
            }
            // getMethod finds only public methods, inherited ones included. On
            // NoSuchMethodException nothing is cached, so the next call looks it up again.
            methodCache.put(methCacheKey, targetClass.getMethod(methodName, types));
        }

        return methodCache.get(methCacheKey).invoke(src, args);
    }

    /**
     * Helper method to invoke a method assumed to return type double
     */
    public final double invokeDouble( String methodName, Object src, Object... args) {
        try {
            String key = keyForArgs(methodName, args);
            // A null return unboxes to a NullPointerException, caught below, so 0.0 is returned.
            return (Double) invokeMethod(key, methodName, src, args);
        } catch (NoSuchMethodException e) {
            logInvokeFailure(methodName, e);
        } catch (IllegalAccessException e) {
            logInvokeFailure(methodName, e);
        } catch (InvocationTargetException e) {
            logInvokeFailure(methodName, e);
        } catch (NullPointerException e){
            logInvokeFailure(methodName,e);
        }

        // Returned for every caught failure, so callers cannot tell a failed call from a real 0.0.
        return 0.0;
    }

    /**
     * Helper method to invoke a method assumed to return type int
     */
    public final int invokeInt(int defVal, String methodName, Object src, Object... args) {
        try {
            String key = keyForArgs(methodName, args);
            // defVal is returned on any caught failure, including a null result.
            return (Integer)invokeMethod(key, methodName, src, args);
        } catch (NoSuchMethodException e) {
            logInvokeFailure(methodName, e);
        } catch (IllegalAccessException e) {
            logInvokeFailure(methodName, e);
        } catch (InvocationTargetException e) {
            logInvokeFailure(methodName, e);
        } catch (NullPointerException e){
            logInvokeFailure(methodName,e);
        }

        return defVal;
    }

    /**
     * Helper method to invoke a method assumed to return type long
     */
    public final long invokeLong( String methodName, Object src, Object... args) {
        try {
            String key = keyForArgs(methodName, args);
            return (Long)invokeMethod(key, methodName, src, args);
        } catch (NoSuchMethodException e) {
            logInvokeFailure(methodName, e);
        } catch (IllegalAccessException e) {
            logInvokeFailure(methodName, e);
        } catch (InvocationTargetException e) {
            logInvokeFailure(methodName, e);
        } catch (NullPointerException e){
            logInvokeFailure(methodName,e);
        }

        return 0L;
    }

    /**
     * Helper method to invoke a method returning an object
     */
    public final Object invokeObject(String methodName, Object src, Object... args) {
        String key = keyForArgs(methodName, args);

        try {
            return invokeMethod(key, methodName, src, args);
        } catch (NoSuchMethodException e) {
            logInvokeFailure(methodName, e);
        } catch (IllegalAccessException e) {
            logInvokeFailure(methodName, e);
        } catch (InvocationTargetException e) {
            logInvokeFailure(methodName, e);
        } catch (NullPointerException e){
            logInvokeFailure(methodName,e);
        }

        return null;
    }

    /**
     * Generate a key from the given types
     */
    public final String keyForTypes(String base, Class<?>... types) {
        if (types.length == 0) {
            return base;
        }
        // Keys hold only the name and parameter count. getTotalTimeLocked with two types gives
        // "getTotalTimeLocked2", and overloads with the same count share one key.
        return StringBuilders.newStringBuilder(base).append(types.length).toString();
    }

    /**
     * Generate a key from the given objects
     */
    public final String keyForArgs(String base, Object... args) {
        // With no arguments the key is the bare method name, matching keyForTypes with no types.
        if (args.length == 0) {
            return base;
        }

        // Must build the same key as keyForTypes, so a call with N arguments finds a method cached
        // with N types.
        return StringBuilders.newStringBuilder(base).append(args.length).toString();
    }

    /**
     * Cache the setCallback method for the given argument types
     */
    public final void registerCallback(Class... arguments) throws NoSuchMethodException {
        cacheMethod(keyForTypes("setCallback", arguments), "setCallback", arguments);
    }

    /**
     * Cache a remote method
     */
    public final void cacheMethod(String methodCacheKey, String methodName, Class<?>... arguments)
            throws NoSuchMethodException {
        // An existing entry is kept, so later instances sharing the static cache skip the lookup.
        if (!methodCache.containsKey(methodCacheKey)) {
            Method method = targetClass.getMethod(methodName, arguments);
            methodCache.put(methodCacheKey, method);
        }
    }

    /**
     * Simple helper to log invoke failures in a common way
     */
    public final void logInvokeFailure(String methodName, Throwable t) {
        log.warn("Invoke " + methodName + " failed!", t);
    }
}
