/*
 * Creates a blur controller bound to the given blurable renderer.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface VideoBlurLevelControllerFactory {
    VideoBlurLevelController create(BlurableImageRenderer renderer);
}
