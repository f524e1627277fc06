/*
 * Reports device update success or failure as named device events, each with the base class's
 * network and charger extras.
 */
package com.garvimex.base.update.events;

import android.content.Context;

public final class UpdateEventReporter extends DeviceEventReporter {
    public UpdateEventReporter(Context context) {
        super(context);
    }

    public final void reportUpdate() {
        sendEvent("DeviceUpdateEvent");
    }

    public final void reportUpdateFailed() {
        sendEvent("DeviceUpdateFailedEvent");
    }
}
