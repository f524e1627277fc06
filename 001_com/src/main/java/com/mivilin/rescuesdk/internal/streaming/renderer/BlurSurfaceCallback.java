/*
 * Callback that waits for the renderer callbacks, then passes its owner, the stored blur level and
 * those callbacks to BlurVideoRendererGui$8.applyBlurLevel.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public final class BlurSurfaceCallback implements BlurVideoRendererGui.WhenSurfaceCreated {
    public final BlurVideoRendererGui$8 owner;
    public final float level;

    public BlurSurfaceCallback(BlurVideoRendererGui$8 owner, float f) {
        this.owner = owner;
        this.level = f;
    }

    @Override  // com.mivilin.rescuesdk.internal.streaming.renderer.BlurVideoRendererGui$WhenSurfaceCreated
    public final void apply(OldVRGui.Callbacks callbacks) {
        BlurVideoRendererGui$8.applyBlurLevel(this.owner, this.level, callbacks);
    }
}
