/*
 * Owns the QuadCurve that receives output points and builds both filter stages, passing itself so
 * each stage can reach quadCurve and the other stage through it.
 */
package com.orange.dgil.trail.core.vecto.vecto;

import com.orange.dgil.trail.core.common.TrailPoint;
import com.orange.dgil.trail.core.quad.QuadCurve;
import com.orange.dgil.trail.core.vecto.linearwindowfilter.LinearWindowFilter;

public class VectoFilter {

    public final QuadCurve quadCurve;

    public final LinearWindowFilter linearFilter;

    public final RawVectoFilter rawFilter;

    public final TrailPoint tempPoint;

    public VectoFilter(QuadCurve quadCurve) {
        this.quadCurve = quadCurve;

        linearFilter = new LinearWindowFilter( this );
        rawFilter = new RawVectoFilter( this );
        tempPoint = new TrailPoint();
    }
}
