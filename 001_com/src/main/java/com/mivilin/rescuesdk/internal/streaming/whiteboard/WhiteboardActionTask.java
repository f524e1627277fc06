/*
 * Runnable that holds a Whiteboard and an operation code, and on run invokes one parameterless
 * Whiteboard command chosen by that code.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

public final class WhiteboardActionTask implements Runnable {
    public final int operation;
    public final Whiteboard whiteboard;

    public WhiteboardActionTask(Whiteboard whiteboard, int operation) {
        this.operation = operation;
        this.whiteboard = whiteboard;
    }

    @Override
    public final void run() {
        // 0 prepares drawing, 1 clears the canvas, and any other value ends the current stroke.
        switch (operation) {
            case 0: {
                this.whiteboard.prepareDrawing();
                break;
            }
            case 1: {
                this.whiteboard.clearCanvas();
                break;
            }
            default: {
                this.whiteboard.endStroke();
            }
        }
    }
}
