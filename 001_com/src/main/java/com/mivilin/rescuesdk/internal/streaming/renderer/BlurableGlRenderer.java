/*
 * GL renderer contract that adds setting and resetting an overlay region.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLSurfaceView;

public interface BlurableGlRenderer extends GLSurfaceView.Renderer {

    void resetOverlay();

    void setOverlayRegion(float[] regionCoordinates);

}
