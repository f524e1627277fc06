/*
 * Runnable that holds a SystemOverlayWhiteboard and an operation code, and on run calls one of
 * three static overlay methods chosen by that code.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

public final class SystemOverlayActionTask implements Runnable {
    public final int operation;
    public final SystemOverlayWhiteboard overlay;

    public SystemOverlayActionTask(SystemOverlayWhiteboard overlay, int operation) {
        this.operation = operation;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        // 0 shows the canvas, 1 updates the layout, and any other value clears the canvas.
        switch (operation) {
            case 0: {
                SystemOverlayWhiteboard.showCanvas(overlay);
                break;
            }
            case 1: {
                SystemOverlayWhiteboard.updateLayout(overlay);
                break;
            }
            default: {
                SystemOverlayWhiteboard.runClearCanvas(overlay);
            }
        }
    }
}
