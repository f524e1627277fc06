/*
 * Stand-in for the WebRTC build of the remote support SDK (package org.webrtc_lmi), which no
 * registry serves. Camera, codecs and OpenGL are a device: only the members that the SDK calls,
 * doing plain Java work.
 */
package org.webrtc_lmi;

/** An OpenGL context holder; without a GPU here it only hands out its context. */
public class EglBase {

    /** The shared OpenGL context. */
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
