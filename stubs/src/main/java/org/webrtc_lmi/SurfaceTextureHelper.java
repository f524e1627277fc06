/*
 * Stand-in for the WebRTC build of the remote support SDK (package org.webrtc_lmi), which no
 * registry serves. Camera, codecs and OpenGL are a device: only the members that the SDK calls,
 * doing plain Java work.
 */
package org.webrtc_lmi;

import android.os.Handler;
import android.os.HandlerThread;

/** Owns the thread on which camera frames arrive. */
public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private final EglBase.Context sharedContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.thread = new HandlerThread(threadName);
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
        this.sharedContext = sharedContext;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    public Handler getHandler() {
        return handler;
    }

    public void dispose() {
        thread.quitSafely();
    }
}
