/*
 * Takes window point 0 as start and tries spans ending at ever lower indexes bi, measuring how far
 * each point between lies from the start-to-end line. A point farther than the threshold makes bi
 * minus one the corner. The search stops at the first span with no such point.
 */
package com.orange.dgil.trail.core.vecto.vecto;

import com.orange.dgil.trail.core.common.TrailPoint;
import com.orange.dgil.trail.core.common.Vector;
import com.orange.dgil.trail.core.vecto.SlidingWindow;

public class WindowAnalysis {

    public final VectoSettings settings = new VectoSettings( this );

    public final SlidingWindow window = new SlidingWindow( 8 );

    public final Vector vector = new Vector();

    public int cornerIndex;

    public int startIndex;

    public boolean foundInRound;

    public boolean foundAny;

    public final RawVectoFilter filter;

    public WindowAnalysis(RawVectoFilter vectoFilter) {
        filter = vectoFilter;
    }

    /**
     * For a full window, startIndex is 7. No far point at bi 7 gives 6; far points at 7 and 6 but
     * not 5 give 4; far points down to bi 3 give 2.
     */
    public final void analyze() {
        startIndex = window.maxIndex();
        cornerIndex = startIndex;
        foundAny = false;

        TrailPoint a = window.get( 0 ); // Vector start point

        vector.start.x = a.x;
        vector.start.y = a.y;

        for(int bi = startIndex; bi > 2; bi--) {
            foundInRound = false;
            TrailPoint c = window.get( bi );
            vector.end.x = c.x;
            vector.end.y = c.y;
            for(int xi = 1; xi <= bi - 1; xi++) {

                TrailPoint b = window.get( xi );
                vector.middle.x = b.x;
                vector.middle.y = b.y;

                final int threshold = settings.threshold;
                int maxDist = 0;

                // Done after start, middle and end are set
                vector.startToMiddle = Vector.distance(vector.start, vector.middle);
                vector.startToEnd = Vector.distance(vector.start, vector.end);
                final int middleToEnd = Vector.distance(vector.middle, vector.end);

                // A middle point within threshold of either end keeps maxDist at 0 and cannot mark
                // a corner.
                if( !( vector.startToMiddle < threshold || middleToEnd < threshold ) ) {

                    // When start and end nearly coincide, no line is defined, so the mean middle
                    // distance is used instead.
                    if(vector.startToEnd < threshold) {
                        maxDist = (vector.startToMiddle + middleToEnd) / 2;
                    }
                    else {
                        // Distance of the middle point to the start-end line
                        final int cross = (int) ((
                                ( b.x - a.x ) * ( c.y - a.y ) - ( b.y - a.y ) * ( c.x - a.x )
                        ));
                        // Adding 0.5 before the cast rounds the height to the nearest integer.
                        maxDist = (int) ((float) Math.abs(cross) / vector.startToEnd + 0.5f);
                    }
                }

                if(maxDist > threshold) {
                    cornerIndex = bi - 1;
                    foundInRound = true;
                    foundAny = true;
                }
            }

            if(!foundInRound) {
                cornerIndex--;
                break;
            }
        }
    }

}
