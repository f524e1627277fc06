/*
 * Runnable that runs one of two renderer tasks on an untyped target picked by kind: 0 drains a
 * frame on a BackgroundProcessorRendererDecorator, any other kind resets the overlay of a
 * ReplayingRendererDecorator.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public final class RendererTaskRunnable implements Runnable {
    // Selects which task runs on the target
    public final int kind;
    public final Object target;

    public RendererTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // The target must have the type the chosen branch expects, or the cast throws
        // ClassCastException when this runs.
        switch (kind) {
            case 0:
                BackgroundProcessorRendererDecorator.drainFrame((BackgroundProcessorRendererDecorator) target);
                return;
            default:
                ((ReplayingRendererDecorator) target).resetOverlay();
                return;
        }
    }
}
