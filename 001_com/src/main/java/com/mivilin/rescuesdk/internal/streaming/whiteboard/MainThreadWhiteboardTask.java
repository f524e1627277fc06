/*
 * Runnable that captures a whiteboard, a point and an operation code, and on run passes the point
 * to one of two static MainThreadWhiteboard methods.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

public final class MainThreadWhiteboardTask implements Runnable {
    public final int operation;
    public final MainThreadWhiteboard whiteboard;
    public final int x;
    public final int y;

    public MainThreadWhiteboardTask(MainThreadWhiteboard whiteboard, int x, int y, int operation) {
        this.operation = operation;
        this.whiteboard = whiteboard;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        // Code 0 selects runAddPoint; every other value, not only 1, selects runMoveTo.
        switch (operation) {
            case 0: {
                MainThreadWhiteboard.runAddPoint(whiteboard, x, y);
                break;
            }
            default: {
                MainThreadWhiteboard.runMoveTo(whiteboard, x, y);
            }
        }
    }
}
