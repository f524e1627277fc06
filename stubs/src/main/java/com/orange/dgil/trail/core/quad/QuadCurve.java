// Stand-in for the trail drawing library's curve builder (com.orange.dgil.trail.core.quad.QuadCurve),
// which no registry serves. It keeps the corner points that the vecto filter hands on, in order;
// addLastPoint ends the curve.
package com.orange.dgil.trail.core.quad;

import java.util.ArrayList;
import java.util.List;

public class QuadCurve {
    private final List<int[]> points = new ArrayList<>();
    private boolean ended;

    public void addPoint(int x, int y) {
        if (ended) {
            points.clear();
            ended = false;
        }
        points.add(new int[] {x, y});
    }

    public void addLastPoint(int x, int y) {
        addPoint(x, y);
        ended = true;
    }

}
