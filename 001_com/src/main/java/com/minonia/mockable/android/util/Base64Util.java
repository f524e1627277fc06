package com.minonia.mockable.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Takes no arguments and has no fields, so instances hold no state.
 */
@Singleton
public class Base64Util {
    @Inject
    public Base64Util() {

    }
}
