/*
 * Opens a camera through the WebRTC enumerator and starts capturing in the chosen format as soon
 * as it is constructed. It hands each frame to whatever frame sink the media library has
 * registered. Two flags gate capture: stopped blocks it until unlock, and suspended is toggled by
 * suspend and resume, which are ignored while stopped. Capture starts only when both flags are
 * false. The capturer's started and stopped callbacks become camera-acquired and camera-released
 * events on the event bus.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import android.content.Context;

import com.mivilin.mediaclientlibjava.IVideoCaptureListener;
import com.mivilin.mediaclientlibjava.IVideoFrameSink;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.streaming.camera.event.CameraAcquiredEvent;
import com.mivilin.rescuesdk.internal.streaming.camera.event.CameraReleasedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.webrtc_lmi.CameraEnumerationAndroid.CaptureFormat;
import org.webrtc_lmi.CameraEnumerator;
import org.webrtc_lmi.CameraVideoCapturer;
import org.webrtc_lmi.CapturerObserver;
import org.webrtc_lmi.SurfaceTextureHelper;
import org.webrtc_lmi.VideoFrame;

public class CameraFrameCapturer implements IVideoCaptureListener, CapturerObserver {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    private final CameraVideoCapturer capturer;
    private final CaptureFormat captureFormat;

    private final EventDispatcher eventDispatcher;

    /**
     * Both flags begin false, so the startCapture call in the constructor always starts the
     * camera.
     */
    private boolean suspended;
    private IVideoFrameSink frameSink;
    private boolean stopped;

    /**
     * Will subscribe to the frames captured from the camera.
     * @param deviceName
     * @param enumerator
     */
    public CameraFrameCapturer(
            String deviceName,
            CameraEnumerator enumerator,
            Context applicationContext,
            CaptureFormat captureFormat,
            SurfaceTextureHelper surfaceTextureHelper,
            EventDispatcher eventDispatcher) {

        this.captureFormat = captureFormat;
        this.eventDispatcher = eventDispatcher;
        this.frameSink = null;
        // The camera event handler only logs; errors and disconnects change no flag and do not
        // stop capture here.
        this.capturer = enumerator.createCapturer(deviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String error) {
                logger.info("Camera error: " + error);
            }

            @Override
            public void onCameraDisconnected() {
                logger.info("Camera disconnected.");
            }

            @Override
            public void onCameraFreezed(String error) {
                logger.info("Camera freezed: " + error);
            }

            @Override
            public void onCameraOpening(String cameraName) {
                logger.info("Camera opening: " + cameraName);
            }

            @Override
            public void onFirstFrameAvailable() {
                logger.info("FirstFrameAvailable.");
            }

            @Override
            public void onCameraClosed() {
                logger.info("Camera closed.");
            }
        });

        // Registers this object as the observer for frames and for the started and stopped
        // callbacks before capture begins.
        this.capturer.initialize(surfaceTextureHelper, applicationContext, CameraFrameCapturer.this);
        logger.info("Selected format " + captureFormat);
        startCapture();

    }

    public void dispose() {

        // Capture is stopped before the capturer itself is disposed.
        stopCapture();
        capturer.dispose();

    }

    public void suspend() {

        // While stopped, suspend leaves suspended untouched. After unlock, capture restarts unless
        // an earlier suspend is still in force.
        if (stopped) {
            return;
        }

        this.suspended = true;
        stopCapture();

    }

    public void stop() {

        this.stopped = true;
        stopCapture();

    }

    /**
     * Clears only stopped; if suspended is still set, capture stays off until resume.
     */
    public void unlock() {
        this.stopped = false;
        startCapture();
    }

    public void startCapture() {

        if (!stopped && !suspended) {
            capturer.startCapture(captureFormat.width, captureFormat.height, captureFormat.framerate.max);
        }

    }

    public void stopCapture() {

        // An interrupt while waiting for the capturer to stop is swallowed, and the method returns
        // normally.
        try {
            capturer.stopCapture();
        } catch (InterruptedException ignore) {

        }

    }

    public void resume() {

        if (stopped) {
            return;
        }

        this.suspended = false;
        startCapture();

    }

    @Override
    public void onCapturerStarted(boolean success) {

        logger.info("onCapturerStarted " + success);
        // The event is sent whatever the success value is; that value is only logged.
        eventDispatcher.dispatch(new CameraAcquiredEvent());

    }

    @Override
    public void onCapturerStopped() {

        logger.info("onCapturerStopped.");
        eventDispatcher.dispatch(new CameraReleasedEvent());

    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {

        // Copied to a local so that a change of the sink to null between the check and the call
        // cannot cause a NullPointerException.
        IVideoFrameSink tFrameSink = frameSink;
        if (tFrameSink == null) {
            return;
        }

        /* Don't pass the frame if no frame sink subscribed to. */
        tFrameSink.OnFrame(videoFrame);

    }

    @Override
    public void onVideoFrameSinkChange(IVideoFrameSink videoFrameSink) {
        // A null sink is allowed and makes onFrameCaptured drop every frame.
        this.frameSink = videoFrameSink;
    }

}
