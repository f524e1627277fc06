/*
 * Turns a stream of trail points into corner points for the owner's QuadCurve. Each point enters
 * the eight-slot window shared with WindowAnalysis; after the first point, each time the window
 * fills, the analysis picks a corner, which is kept and becomes the window's new start. Kept
 * points wait in buffer until flush passes them on.
 */
package com.orange.dgil.trail.core.vecto.vecto;

import com.orange.dgil.trail.core.common.TrailPoint;
import com.orange.dgil.trail.core.vecto.SlidingWindow;

public class RawVectoFilter {

    public final WindowAnalysis analysis;

    public final SlidingWindow window;

    public int pointCount;

    /**
     * Sized like the window. At most one point is pending between process calls, since each call
     * stores at most one and then flushes.
     */
    public TrailPoint[] buffer;

    // The first point is stored right away
    public boolean first;

    public final VectoFilter filter;

    public RawVectoFilter(VectoFilter vectoFilter) {
        first = true;
        analysis = new WindowAnalysis( this );
        window = analysis.window;
        buffer = new TrailPoint[ window.points.length ];
        filter = vectoFilter;

        for(int i = 0; i < buffer.length; i++) {
            buffer[i] = new TrailPoint();
        }
    }

    public final void process(TrailPoint point) {
        window.add(point.x, point.y);

        if(first) {
            first = false;
            store(point);
        }

        else if(window.isFull()) {
            analysis.analyze();
            shiftWindow();
        }

        flush(false);
    }

    public final void store(TrailPoint point) {
        TrailPoint p = buffer[ pointCount ];
        p.x = point.x;
        p.y = point.y;
        pointCount += 1;
    }

    /**
     * With cornerIndex 5 in a full window, point 5 is stored, points 5 to 7 are copied into slots
     * 0 to 2, and count drops from 8 to 3.
     */
    public final void shiftWindow() {

        int cornerIndex = analysis.cornerIndex;

        // Store corner point
        store( window.get( cornerIndex ) );

        if( !window.isValidIndex( cornerIndex ) ) {
            throw window.createIndexException( cornerIndex );
        }

        // Left shift points in window
        for(int i = 0; i <= window.maxIndex() - cornerIndex; i++) {
            int index = cornerIndex + i;

            if( index < window.points.length ) {
                TrailPoint from = window.points[ index ];
                TrailPoint to   = window.points[ i ];

                to.x = from.x;
                to.y = from.y;
            }

        }

        // Update number of valid points in window
        window.count -= cornerIndex;
    }

    /**
     * process always passes false, so addLastPoint is reached only through a call with true.
     */
    public final void flush(boolean finalPass) {
        for(int i = 0; i < pointCount; i++) {
            boolean isLast = finalPass && i == pointCount - 1;

            TrailPoint point = buffer[i];

            final int x = point.x;
            final int y = point.y;

            if(isLast) {
                filter.quadCurve.addLastPoint(x, y);
            }
            else {
                filter.quadCurve.addPoint(x, y);
            }
        }

        pointCount = 0;
    }
}
