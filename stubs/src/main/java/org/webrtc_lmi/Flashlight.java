/*
 * Stand-in for the WebRTC build of the remote support SDK (package org.webrtc_lmi), which no
 * registry serves. Camera, codecs and OpenGL are a device: only the members that the SDK calls,
 * doing plain Java work.
 */
package org.webrtc_lmi;

/** The torch of the camera. */
public interface Flashlight {
    void turnOnFlashlight();

    void turnOffFlashlight();
}
