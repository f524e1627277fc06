/*
 * Builds paired entry and exit animations, each running a 500 ms fade together with a 50-pixel
 * vertical slide.
 */
package com.garnenex.protection.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class TransitionAnimations {
    /**
     *  Defines the Animation to fade in and rise into place.
     */
    public static Animation fadeInAndRise() {
        Animation fade = new AlphaAnimation(0, 1);
        fade.setDuration(500);

        // Starts 50 pixels below the view's resting position and moves up to it; the x deltas are
        // zero.
        Animation rise = new TranslateAnimation(0, 0, 50, 0);
        rise.setInterpolator(new DecelerateInterpolator());
        rise.setDuration(500);

        // Passing false gives each child its own interpolator, so the fade keeps the default while
        // the slide decelerates. Both last 500 ms and end together.
        AnimationSet fadeAndRise = new AnimationSet(false);
        fadeAndRise.addAnimation(fade);
        fadeAndRise.addAnimation(rise);
        return fadeAndRise;
    }

    /**
     *  Defines the Animation to fade out and sink downwards.
     **/
    public static Animation fadeOutAndSink() {
        Animation fade = new AlphaAnimation(1, 0);
        fade.setDuration(500);

        // Moves from the resting position to 50 pixels below it.
        Animation sink = new TranslateAnimation(0, 0, 0, 50);
        sink.setInterpolator(new DecelerateInterpolator());
        sink.setDuration(500);

        AnimationSet fadeAndSink = new AnimationSet(false);
        fadeAndSink.addAnimation(fade);
        fadeAndSink.addAnimation(sink);
        return fadeAndSink;
    }
}
