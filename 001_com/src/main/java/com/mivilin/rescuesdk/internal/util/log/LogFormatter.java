package com.mivilin.rescuesdk.internal.util.log;

import app.media.text.TextBuilders;

public class LogFormatter {
    /**
     * Format invocation with the method name
     * @param object the class instance
     * @param methodName the method name
     * @return the 'Method (methodName) invoked on objectToString'
     */
    public static String formatInvocation(final Object object, final String methodName) {
        // toString() is called directly on object, so a null object throws NullPointerException.
        return TextBuilders.concatFour("Method (", methodName, ") invoked on ", object.toString());
    }
}
