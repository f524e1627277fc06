package com.garnenex.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads hidden platform members by name. Every failure (a missing member, no access, an
 * exception inside the invoked method) is thrown to the caller.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * Calls the public no-argument method of that name on the object.
     */
    public static Object invoke(Object target, String methodName) throws Exception {
        Method method = target.getClass().getMethod(methodName);
        method.setAccessible(true);
        return method.invoke(target);
    }

    /**
     * Reads a public field, declared on the object's class or inherited.
     */
    public static Object getField(Object target, String fieldName) throws Exception {
        return target.getClass().getField(fieldName).get(target);
    }

    /**
     * Reads a field of any visibility, declared on the object's class or one of its superclasses.
     */
    public static Object getDeclaredField(Object target, String fieldName) throws Exception {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName);
    }

    /**
     * Reads a static field of any visibility declared on the class.
     */
    public static Object getStaticField(Class<?> type, String fieldName) throws Exception {
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }
}
