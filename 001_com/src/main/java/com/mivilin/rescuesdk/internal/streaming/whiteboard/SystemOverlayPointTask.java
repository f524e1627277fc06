/*
 * Runnable that holds an overlay, a point and an operation code, and on run forwards the point to
 * one of two static SystemOverlayWhiteboard methods.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

public final class SystemOverlayPointTask implements Runnable {
    public final int operation;
    public final SystemOverlayWhiteboard overlay;
    public final int x;
    public final int y;

    public SystemOverlayPointTask(SystemOverlayWhiteboard overlay, int x, int y, int operation) {
        this.operation = operation;
        this.overlay = overlay;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        // Here 0 means moveOverlay and anything else addPoint, the reverse of
        // MainThreadWhiteboardTask, where 0 adds a point.
        switch (operation) {
            case 0: {
                SystemOverlayWhiteboard.moveOverlay(overlay, x, y);
                break;
            }
            default: {
                SystemOverlayWhiteboard.addPoint(overlay, x, y);
            }
        }
    }
}
