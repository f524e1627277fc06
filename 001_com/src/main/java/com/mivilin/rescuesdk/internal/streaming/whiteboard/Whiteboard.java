package com.mivilin.rescuesdk.internal.streaming.whiteboard;

/**
 * Receives the stroke, pointer and clear commands issued by WhiteboardPacketHandler.
 */
public interface Whiteboard {

    void prepareDrawing();

    // Called in draw mode when a stroke starts
    void startStroke(int x, int y);

    // Called on the drawmode ON command
    void enterDrawMode();

    void endStroke();

    void setPointerVisible(boolean shallBeVisible);

    void continueStroke(int x, int y);

    void clearCanvas();
}
