package com.minonia.mockable.android.text;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TextUtils {

    /**
     * Takes no arguments and has no fields, so instances hold no state.
     */
    @Inject
    public TextUtils() {

    }
}
