/*
 * Stand-in for the WebRTC build of the remote support SDK (package org.webrtc_lmi), which no
 * registry serves. Camera, codecs and OpenGL are a device: only the members that the SDK calls,
 * doing plain Java work.
 */
package org.webrtc_lmi;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera enumerator over the Camera1 API that also switches the torch. This stand-in lists the
 * cameras that android.hardware.Camera reports, but opens none: capturers report an error.
 */
public class FlashlightCamera1Enumerator implements CameraEnumerator, Flashlight {
    private final boolean captureToTexture;
    private boolean flashlightOn;

    public FlashlightCamera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        int count = Camera.getNumberOfCameras();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = "Camera " + i;
        }
        return names;
    }

    private Camera.CameraInfo info(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName.substring("Camera ".length())), info);
        return info;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return info(deviceName).facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return info(deviceName).facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        formats.add(new CameraEnumerationAndroid.CaptureFormat(640, 480, 15, 30));
        return formats;
    }

    @Override
    public CameraVideoCapturer createCapturer(final String deviceName, final CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private CapturerObserver observer;

            @Override
            public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver capturerObserver) {
                observer = capturerObserver;
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
                eventsHandler.onCameraError("No camera capture in this build: " + deviceName);
                if (observer != null) {
                    observer.onCapturerStarted(false);
                }
            }

            @Override
            public void stopCapture() {
                if (observer != null) {
                    observer.onCapturerStopped();
                }
            }

            @Override
            public void dispose() {
            }
        };
    }

    @Override
    public void turnOnFlashlight() {
        flashlightOn = true;
    }

    @Override
    public void turnOffFlashlight() {
        flashlightOn = false;
    }
}
