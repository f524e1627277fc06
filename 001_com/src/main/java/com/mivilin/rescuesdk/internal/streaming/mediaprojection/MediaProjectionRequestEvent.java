/*
 * Event carrying a Callback through which the handler of a projection request reports either a
 * granted MediaProjection or a failure.
 */
package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.media.projection.MediaProjection;

public class MediaProjectionRequestEvent extends MediaProjectionEvent {
    public interface Callback {
        void onGranted(MediaProjection mediaProjection);
        void onFailure();
    }

    private final Callback callback;

    public MediaProjectionRequestEvent(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
