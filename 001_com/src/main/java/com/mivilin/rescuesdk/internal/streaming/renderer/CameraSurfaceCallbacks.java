/*
 * One object serving two callback roles over a single untyped target: as a resolution listener it
 * casts the target to CameraStreamViewAdapterImpl and resizes its views, and as a surface-created
 * callback it casts the same target to BlurVideoRendererGui and runs its clear-overlay step.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public final class CameraSurfaceCallbacks implements BlurVideoRendererGui.WhenSurfaceCreated, ResolutionListener {
    public final Object target;

    public CameraSurfaceCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onResolutionChanged(int width, int height) {
        // Only the role that matches the target's real type can be used; calling the other method
        // throws ClassCastException at this cast.
        CameraStreamViewAdapterImpl cameraStreamViewAdapterImpl = (CameraStreamViewAdapterImpl) this.target;
        CameraStreamViewAdapterImpl.resizeViews(cameraStreamViewAdapterImpl, width, height);
    }

    @Override  // com.mivilin.rescuesdk.internal.streaming.renderer.BlurVideoRendererGui.WhenSurfaceCreated
    public void apply(OldVRGui.Callbacks callbacks) {
        BlurVideoRendererGui blurVideoRendererGui = (BlurVideoRendererGui) this.target;
        BlurVideoRendererGui.runClearOverlay(blurVideoRendererGui, callbacks);
    }
}
