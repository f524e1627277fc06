/*
 * Batch operations that draw, update the points of, and erase whiteboard drawings by id.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

public interface Whiteboard2 {
    
    void drawShapes(Whiteboard2Shape[] shapeList);

    void updatePoints(int[] idList, float[][] pointList);

    void eraseDrawings(int[] idList);
}
