// Stand-in for the trail drawing library's pen settings
// (com.orange.dgil.trail.android.drawingtool.quillpen.QuillParameters), which no registry serves.
package com.orange.dgil.trail.android.drawingtool.quillpen;

/**
 * The pen's settings: the screen resolution in dots per inch, the pen's width in pixels, and how
 * long a stroke lives after its latest point, how long it then fades and the longest it lives
 * after its first point, each in steps of (int) (25400 / dpi) ms.
 */
public class QuillParameters {
    public float dpi = 160f;
    public float strokeWidth = 8f;
    public int trailLifetime;
    public int fadeDuration;
    public int maxTrailLifetime;
}
