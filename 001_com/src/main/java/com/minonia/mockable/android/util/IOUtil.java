package com.minonia.mockable.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Takes no arguments and has no fields, so instances hold no state.
 */
@Singleton
public class IOUtil {
    @Inject
    public IOUtil() {

    }
}
