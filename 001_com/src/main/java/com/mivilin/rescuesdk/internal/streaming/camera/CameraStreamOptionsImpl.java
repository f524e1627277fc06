package com.mivilin.rescuesdk.internal.streaming.camera;

/**
 * Both flags start false and can only be set to true. No method switches a feature off again.
 */
public class CameraStreamOptionsImpl implements CameraStreamOptions{
    private boolean streamingEnabled;
    private boolean previewEnabled;

    public CameraStreamOptionsImpl() {

    }

    /**
     * Returns this same instance so a chained call sets both flags on one object.
     */
    @Override
    public CameraStreamOptions enablePreview() {
        this.previewEnabled = true;
        return this;
    }

    @Override
    public CameraStreamOptions enableStreaming() {
        this.streamingEnabled = true;
        return this;
    }

    public boolean isStreamingEnabled() {
        return streamingEnabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    /**
     * A session whose camera streaming is not enabled starts paused.
     */
    public boolean startsPaused() {
        return !streamingEnabled;
    }

    /**
     * The preview keeps the camera while the stream is paused.
     */
    public boolean isCameraKeptWhilePaused() {
        return previewEnabled;
    }
}
