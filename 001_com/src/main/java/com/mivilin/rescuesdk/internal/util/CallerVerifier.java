/*
 * Captures the current thread's stack when constructed and stores one key per frame, built by
 * qualify from the frame's class name and method name. After a target class and method name are
 * set through the chained setters, verify builds a key the same way and throws
 * IllegalArgumentException unless that pair was on the captured stack. Both setters must run
 * before verify, which reads both fields.
 */
package com.mivilin.rescuesdk.internal.util;

import app.dispatch.ComposeUtilsKt;

import java.util.HashSet;
import java.util.Set;

public class CallerVerifier {
    private Class<?> targetClass;
    private Set<String> callerKeys;
    private String methodName;

    /**
     * The stack is taken here, not in verify, so the check is about the callers of whoever created
     * this object.
     */
    public CallerVerifier() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        callerKeys = new HashSet<String>();
        for(StackTraceElement caller : stackTrace) {
            callerKeys.add(toKey(caller));
        }
    }

    private String toKey(StackTraceElement stackTraceElement) {
        return qualify(stackTraceElement.getClassName(), stackTraceElement.getMethodName());
    }

    private String qualify(String className, String method) {
        return ComposeUtilsKt.concatThreeStrings(className, ".", method);
    }

    public CallerVerifier setTargetClass(Class<?> threadClass) {
        this.targetClass = threadClass;
        return this;
    }

    public CallerVerifier setMethodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public void verify() {
        String targetCallerKey = qualify(targetClass.getName(), methodName);
        if(!callerKeys.contains(targetCallerKey)) {
            throw new IllegalArgumentException();
        }
    }
}
