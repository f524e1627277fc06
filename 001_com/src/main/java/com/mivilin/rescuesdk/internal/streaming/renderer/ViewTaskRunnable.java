/*
 * Runnable that carries a target and an argument and, by kind, delivers a result to a
 * BackgroundProcessorRendererDecorator (0), forwards a float-array blur mask to a
 * CustomGLSurfaceView (1), or forwards a GLSurfaceView.Renderer to a CustomGLSurfaceView (any
 * other kind).
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLSurfaceView;

public final class ViewTaskRunnable implements Runnable {
    // Selects which task runs on the target
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The target and argument are cast to the types the chosen branch expects; a mismatch
        // throws ClassCastException when run, not at construction.
        switch (this.kind) {
            case 0:
                BackgroundProcessorRendererDecorator backgroundProcessorRendererDecorator = (BackgroundProcessorRendererDecorator) this.target;
                BackgroundProcessorRendererDecorator.deliverResult(backgroundProcessorRendererDecorator, this.argument);
                return;
            case 1:
                CustomGLSurfaceView.forwardBlurMask((CustomGLSurfaceView) this.target, (float[]) this.argument);
                return;
            default:
                CustomGLSurfaceView.forwardRenderer((CustomGLSurfaceView) this.target, (GLSurfaceView.Renderer) this.argument);
                return;
        }
    }
}
