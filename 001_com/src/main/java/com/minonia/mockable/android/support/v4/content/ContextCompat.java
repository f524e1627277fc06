/*
 * Holds one flag, fixed at construction, that decides whether permission checks really query the
 * platform.
 */
package com.minonia.mockable.android.support.v4.content;

import javax.inject.Singleton;

@Singleton
public class ContextCompat {

    public final boolean useCompat;

    public ContextCompat(boolean useCompat) {
        this.useCompat = useCompat;
    }

}
