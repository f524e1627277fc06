// Stand-in for the trail drawing library's animation listener
// (com.orange.dgil.trail.android.animation.IAnimListener), which no registry serves.
package com.orange.dgil.trail.android.animation;

/** Told when a trail's fade-out has ended. */
public interface IAnimListener {
    void onAnimationEnd();
}
