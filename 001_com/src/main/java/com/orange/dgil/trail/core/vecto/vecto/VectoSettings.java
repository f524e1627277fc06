/*
 * Holds the distance threshold that WindowAnalysis reads on each comparison, starting at 1.
 */
package com.orange.dgil.trail.core.vecto.vecto;

public class VectoSettings {

    public final WindowAnalysis analysis;

    public int threshold;

    public VectoSettings(WindowAnalysis windowAnalysis) {
        threshold = 1;
        analysis = windowAnalysis;
    }
}
