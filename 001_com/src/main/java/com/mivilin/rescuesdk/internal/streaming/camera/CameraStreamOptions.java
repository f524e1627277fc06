/*
 * Fluent camera stream options; each setter returns the options, so calls can be chained.
 */
package com.mivilin.rescuesdk.internal.streaming.camera;

public interface CameraStreamOptions {
    CameraStreamOptions enablePreview();

    CameraStreamOptions enableStreaming();
}
