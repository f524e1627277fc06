/*
 * Holds a window with one slot per weight, the weights 1, 2, 1, and their sum, computed once in
 * the constructor as 4; weights is initialized before the constructor body sizes the window.
 */
package com.orange.dgil.trail.core.vecto.linearwindowfilter;

import com.orange.dgil.trail.core.vecto.SlidingWindow;
import com.orange.dgil.trail.core.vecto.vecto.VectoFilter;

public class LinearWindowFilter {

    public final int weightSum;

    public final int[] weights = {
            1, 2, 1
    };

    public final SlidingWindow window;

    public final VectoFilter filter;

    public LinearWindowFilter(VectoFilter vectoFilter) {
        window = new SlidingWindow( weights.length );
        filter = vectoFilter;

        int sum = 0;
        for(int i = 0; i < weights.length; i++) {
            sum += weights[i];
        }
        weightSum = sum;
    }

}
