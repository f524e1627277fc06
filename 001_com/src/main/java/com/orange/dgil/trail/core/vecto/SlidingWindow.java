/*
 * Keeps the latest points of a trail in a fixed array of TrailPoint objects, all allocated up
 * front and reused, so adding never allocates. count rises on every add and can pass the array
 * length, so maxIndex, isValidIndex and the error text clamp it to the array size. RawVectoFilter
 * also lowers count directly.
 */
package com.orange.dgil.trail.core.vecto;

import com.orange.dgil.trail.core.common.TrailPoint;

public class SlidingWindow {

    public TrailPoint[] points;

    public int count;

    public SlidingWindow(int maxCount) {
        points = new TrailPoint[ maxCount ];
        for(int i = 0; i < points.length; i++) {
            points[i] = new TrailPoint();
        }
    }

    /**
     * With three slots, after adding a, b and c, count is 3. Adding d rotates the objects to b, c,
     * old a, overwrites that last object with d and sets count to 4.
     */
    public final void add(int x, int y) {
        if(isFull()) {
            // shift all points down
            TrailPoint p = points[0];
            for(int i = 0 ; i < points.length - 1; i++ ) {
                points[ i ] = points[ i  + 1 ];
            }
            points[ points.length - 1 ] = p;
        }

        // Once full, the recycled first point becomes the last one
        TrailPoint p = points[Math.min(count, points.length - 1)];
        p.x = x;
        p.y = y;
        count++;
    }

    public final int maxIndex() {
        return Math.min( count - 1, points.length - 1);
    }

    public final boolean isFull() {
        return count >= points.length;
    }

    public final boolean isValidIndex(int i) {
        return i >= 0 && i <= Math.min( count, points.length) - 1;
    }

    public final TrailPoint get(int index) {

        if( !isValidIndex( index ) ) {
            throw createIndexException( index );
        }

        return points[index];
    }

    public final SlidingWindowIndexException createIndexException(int index) {
        return new SlidingWindowIndexException(
                String.format(
                        "Invalid index '%d' (max index %d)",
                        index,
                        Math.min( count, points.length ) - 1 ) );
    }

    public final int getX(int index ) {

        if( !isValidIndex( index ) ) {
            throw createIndexException( index );
        }

        return points[ index ].x;
    }
}
