// Stand-in for the trail drawing library's three-point vector (com.orange.dgil.trail.core.common.Vector),
// which no registry serves: start, middle and end points and the distances WindowAnalysis keeps.
package com.orange.dgil.trail.core.common;

public class Vector {
    public final TrailPoint start = new TrailPoint();
    public final TrailPoint middle = new TrailPoint();
    public final TrailPoint end = new TrailPoint();
    public int startToMiddle;
    public int startToEnd;

    /** Euclidean distance between two points, rounded to the nearest integer. */
    public static int distance(TrailPoint a, TrailPoint b) {
        long dx = b.x - a.x;
        long dy = b.y - a.y;
        return (int) Math.round(Math.sqrt(dx * dx + dy * dy));
    }
}
