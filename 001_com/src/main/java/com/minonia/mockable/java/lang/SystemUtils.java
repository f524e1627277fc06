/*
 * Injectable source of wall-clock time, read from System.currentTimeMillis on every call.
 */
package com.minonia.mockable.java.lang;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SystemUtils {

    @Inject
    public SystemUtils() {

    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
