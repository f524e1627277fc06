package com.avast.android.utils;

import com.avast.android.logging.Alf;

/**
 * Simple class encapsulating the usage of Alf as a singleton.
 */
public final class LH {

    /**
     * One shared logger instance tagged "avast-utils", used by the utilities here.
     */
    public static final Alf logger = new Alf("avast-utils");

}
