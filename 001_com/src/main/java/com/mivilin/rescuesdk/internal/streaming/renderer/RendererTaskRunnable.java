package com.mivilin.rescuesdk.internal.streaming.renderer;

/**
 * A Runnable that runs one of two renderer tasks, chosen by kind. target must have the class that
 * kind expects, or run() throws ClassCastException.
 */
public final class RendererTaskRunnable implements Runnable {
    // Selects which task runs on the target
    public final int kind;
    public final Object target;

    public RendererTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BackgroundProcessorRendererDecorator.drainFrame((BackgroundProcessorRendererDecorator) obj);
                return;
            default:
                ((ReplayingRendererDecorator) obj).resetOverlay();
                return;
        }
    }
}
