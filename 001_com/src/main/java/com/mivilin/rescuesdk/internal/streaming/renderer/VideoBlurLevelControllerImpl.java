/*
 * Fades a renderer's alpha toward 1 when blur is enabled and toward 0 when it is disabled, using a
 * 300 ms ValueAnimator that writes each animated value back to the renderer. Each request first
 * ends any running animation. It then starts a new one from the current alpha, but only if the
 * target differs from it by more than 0.01.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class VideoBlurLevelControllerImpl implements ValueAnimator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener, VideoBlurLevelController {

    private BlurableImageRenderer renderer;
    private ValueAnimator animator;

    public VideoBlurLevelControllerImpl(BlurableImageRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void enableBlur() {
        animateTo(1.0f);
    }

    @Override
    public void disableBlur() {
        animateTo(0.0f);
    }

    private void animateTo(float level) {
        // end() jumps a running animation to its final value and fires onAnimationEnd, so the
        // alpha read next is already settled.
        cancelAnimation();
        if (needsChange(level)) {
            animator = ValueAnimator.ofFloat(renderer.getAlpha(), level);
            startAnimation();
        }
    }

    private void cancelAnimation() {
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.end();
        }
    }

    private boolean needsChange(float level) {
        // Example: alpha 0.995 against target 1.0 differs by 0.005, so no animation starts and the
        // alpha stays at 0.995.
        return Math.abs(renderer.getAlpha() - level) > 0.01f;
    }

    private void startAnimation() {
        animator.setDuration(300);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator was built with ofFloat, so the animated value is a Float.
        renderer.setAlpha((float) valueAnimator.getAnimatedValue());
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the field lets cancelAnimation skip animators that have already finished.
        this.animator = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
