/*
 * Switch that turns video blur on or off by target state.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface VideoBlurLevelController {
    void enableBlur();

    void disableBlur();
}
