package com.garvimex.base.update.events;

import android.content.Context;

/**
 * Records the outcome of a metrics upload as a device event.
 */
public final class ProgressNotifier extends DeviceEventReporter {
    public ProgressNotifier(Context context) {
        super(context);
    }

    public final void onSuccess() {
        sendEvent("MetricsUploadEvent");
    }

    public final void onFailure() {
        sendEvent("MetricsUploadFailedEvent");
    }
}
