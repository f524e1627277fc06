/*
 * Carries one action code and, once a LazyObjectHolder hands over the MediaSessionMediator, runs
 * the matching mediator call.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.mivilin.rescuesdk.internal.streaming.media.LazyObjectHolder;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;

public final class MediaSessionActionCallback implements LazyObjectHolder.ObjectCallback {
    public final int action;

    public MediaSessionActionCallback(int action) {
        this.action = action;
    }


    // 0: mute, 1: unmute, 2: stop rendering, 3: flash off, otherwise flash on
    @Override
    public final void onReady(Object obj) {
        int action = this.action;
        // The object passed in must be a MediaSessionMediator, or this cast throws
        // ClassCastException.
        MediaSessionMediator mediaSessionMediator = (MediaSessionMediator) obj;
        switch (action) {
            case 0:
                mediaSessionMediator.muteRecording();
                return;
            case 1:
                mediaSessionMediator.unmuteRecording();
                return;
            case 2:
                mediaSessionMediator.stopRendering();
                return;
            case 3:
                mediaSessionMediator.flashOff();
                return;
            // Any code outside 0 to 3, such as 4 or -1, ends up here and turns the flash on.
            default:
                mediaSessionMediator.flashOn();
                return;
        }
    }
}
