// Stand-in for the trail drawing library's fade-out settings
// (com.orange.dgil.trail.android.animation.AnimParameters), which no registry serves.
package com.orange.dgil.trail.android.animation;

/** When a fade-out starts, in ms after it is asked for, and how long it runs. */
public class AnimParameters {
    public int startDelay;
    public int duration;
}
