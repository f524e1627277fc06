/*
 * Plays a half-second animation from 0 to 1 and passes its start, each frame's fraction and its
 * end to an optional listener. Closing the host activity with an OK result and a fade is a
 * separate call. The caller decides whether finishWithResult runs from onEnd.
 */
package com.garnenex.storage.manager.junkcleaner.cleaner.engine;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;

public class CleanerFinisherImpl implements CleanerEngine {
    private Activity activity;

    public CleanerFinisherImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void animateProgress(CleanEventListener listener) {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A null listener is allowed; the animation still runs but reports nothing.
                if(listener != null){
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(listener != null){
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(listener!= null) {
                    // Because the animated range is 0 to 1, the fraction equals the animated
                    // value, and with the default interpolator the listener sees eased values
                    // rather than linear time.
                    listener.onProgress(animation.getAnimatedFraction());
                }
            }
        });

        valueAnimator.start();

    }

    @Override
    public void finishWithResult() {
        final Intent data = new Intent();
        // The result intent carries no extras, so the caller learns only RESULT_OK.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        // Called right after finish so that the closing transition is replaced by a fade.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }
}
