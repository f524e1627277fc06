package com.garvimex.base.update.helper;

import android.content.Context;

/**
 * Adds nothing, so user property events carry only the base extras.
 */
public final class UserPropertyEventReporter extends DeviceEventReporter {
    public UserPropertyEventReporter(Context context) {
        super(context);
    }
}
