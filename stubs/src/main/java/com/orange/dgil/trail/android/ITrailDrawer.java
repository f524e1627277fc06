// Stand-in for the trail drawing library's drawer interface (com.orange.dgil.trail.android.ITrailDrawer),
// which no registry serves.
package com.orange.dgil.trail.android;

/** Draws gesture trails on a view. */
public interface ITrailDrawer {
}
