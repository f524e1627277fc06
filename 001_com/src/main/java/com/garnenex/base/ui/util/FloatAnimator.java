package com.garnenex.base.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import com.garnenex.common.util.Callback;

/**
 * Animates a float from a start to an end value and hands each step, and the start, end and cancel,
 * to callbacks.
 */
public class FloatAnimator {
    private final ValueAnimator animator = new ValueAnimator();
    private float startValue;
    private float endValue = 1f;
    private Callback<Float> updateCallback;
    private Callback<Void> startCallback;
    private Callback<Void> endCallback;
    private Callback<Void> cancelCallback;
    private boolean cancelled;

    public FloatAnimator() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateCallback != null) {
                    updateCallback.complete((Float) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
                if (startCallback != null) {
                    startCallback.complete(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (cancelCallback != null) {
                    cancelCallback.complete(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled run also ends; only a run that finished calls the end callback.
                if (!cancelled && endCallback != null) {
                    endCallback.complete(null);
                }
            }
        });
    }

    public void setStartValue(float value) {
        startValue = value;
    }

    public void setEndValue(float value) {
        endValue = value;
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setStartDelay(long delay) {
        animator.setStartDelay(delay);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setUpdateCallback(Callback<Float> callback) {
        updateCallback = callback;
    }

    public void setStartCallback(Callback<Void> callback) {
        startCallback = callback;
    }

    public void setEndCallback(Callback<Void> callback) {
        endCallback = callback;
    }

    public void setCancelCallback(Callback<Void> callback) {
        cancelCallback = callback;
    }

    public void start() {
        animator.setFloatValues(startValue, endValue);
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public void end() {
        animator.end();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }
}
