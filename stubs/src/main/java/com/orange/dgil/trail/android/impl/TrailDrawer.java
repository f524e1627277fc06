// Stand-in for the trail drawing library's drawer (com.orange.dgil.trail.android.impl.TrailDrawer),
// which no registry serves: it keeps the trail of one pen on a view and clears it when its
// fade-out has run, without the gradual fading.
package com.orange.dgil.trail.android.impl;

import android.graphics.Color;
import android.view.View;

import com.orange.dgil.trail.android.ITrailDrawer;
import com.orange.dgil.trail.android.animation.AnimParameters;
import com.orange.dgil.trail.android.animation.IAnimListener;
import com.orange.dgil.trail.android.drawingtool.quillpen.QuillParameters;
import com.orange.dgil.trail.android.drawingtool.quillpen.QuillPen;

public class TrailDrawer implements ITrailDrawer {
    private final View view;
    private final Runnable fadeEnd = this::endFade;

    public final QuillParameters quillParameters = new QuillParameters();
    public final AnimParameters fadeParameters = new AnimParameters();
    /** The pen that the next stroke draws with. */
    public final QuillPen toolPen;
    /** The pen of the stroke in progress. */
    public QuillPen activePen;
    public IAnimListener animListener;
    /** When false, a new stroke first clears the trails drawn before it. */
    public boolean keepsPreviousStrokes;
    /** Whether the trail is drawn. */
    public boolean drawingEnabled = true;
    public boolean strokeStarted;

    public TrailDrawer(View view) {
        this.view = view;
        quillParameters.dpi = view.getResources().getDisplayMetrics().xdpi;
        quillParameters.strokeWidth = 4f * view.getResources().getDisplayMetrics().density;
        toolPen = new QuillPen(view, Color.BLACK, quillParameters);
        activePen = toolPen;
    }

    public void setColor(int color) {
        toolPen.setColor(color);
    }

    /** Clears the trail at once. */
    public void reset() {
        cancelFade();
        toolPen.reset();
        activePen.reset();
        view.invalidate();
    }

    /** Starts the fade-out: the trail is cleared when it ends and the listener is told. */
    public void startFade() {
        cancelFade();
        view.postDelayed(fadeEnd, (long) fadeParameters.startDelay + fadeParameters.duration);
    }

    public void cancelFade() {
        view.removeCallbacks(fadeEnd);
    }

    private void endFade() {
        if (animListener != null) {
            animListener.onAnimationEnd();
        } else {
            reset();
        }
    }
}
