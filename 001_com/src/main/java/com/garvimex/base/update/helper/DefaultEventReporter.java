/*
 * Reporter that adds only the base class's network and charger extras.
 */
package com.garvimex.base.update.helper;

import android.content.Context;

public final class DefaultEventReporter extends DeviceEventReporter {
    public DefaultEventReporter(Context context) {
        super(context);
    }
}
