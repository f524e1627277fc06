/*
 * Runnable that switches a blur controller on or off when run, choosing the call from the kind
 * value fixed at construction.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public final class BlurLevelRunnable implements Runnable {
    // 0 enables the blur, any other value disables it
    public final int kind;
    public final VideoBlurLevelController controller;

    public BlurLevelRunnable(VideoBlurLevelController videoBlurLevelController, int kind) {
        this.kind = kind;
        this.controller = videoBlurLevelController;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        VideoBlurLevelController videoBlurLevelController = this.controller;
        // Only kind 0 enables; every other value, negative ones included, falls to the default
        // branch and disables.
        switch (kind) {
            case 0:
                videoBlurLevelController.enableBlur();
                return;
            default:
                videoBlurLevelController.disableBlur();
                return;
        }
    }
}
