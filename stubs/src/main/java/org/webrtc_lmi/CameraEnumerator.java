/*
 * Stand-in for the WebRTC build of the remote support SDK (package org.webrtc_lmi), which no
 * registry serves. Camera, codecs and OpenGL are a device: only the members that the SDK calls,
 * doing plain Java work.
 */
package org.webrtc_lmi;

import java.util.List;

/** Lists the cameras of the device and their formats, and creates capturers. */
public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
