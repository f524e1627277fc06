package com.garnenex.base.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garnenex.base.ui.util.BlurOverlayRenderer;
import com.garnenex.base.ui.util.BlurOverlayRenderer.OverlayType;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;

/**
 * A screen shown over a blurred picture of the screen that opened it. The overlay's content fades
 * in over the picture, and fades out again on dismiss.
 */
public abstract class AbstractBlurredOverlayActivity extends AppCompatActivity {
    private static final long FADE_MS = 300;

    protected ValueAnimator overlayAnimator;
    protected AnalyticsTracker analyticsTracker;
    private View overlayView;

    protected abstract View createOverlayView();

    protected abstract OverlayType getOverlayType();

    /** Builds what the overlay's content needs, before the content view is created. */
    protected void initComponents() {
    }

    /** Sets up the screen's tracking, after initComponents. */
    protected void initTracking() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsTracker = LeanServices.getAnalytics(this);
        initComponents();
        initTracking();
        FrameLayout root = new FrameLayout(this);
        Bitmap background = BlurOverlayRenderer.getBackground(getOverlayType());
        if (background != null) {
            ImageView backgroundView = new ImageView(this);
            backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundView.setImageBitmap(background);
            root.addView(backgroundView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlayView = createOverlayView();
        overlayView.setAlpha(0f);
        root.addView(overlayView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        startLoadingAfterAnimation(FADE_MS);
        overlayAnimator.start();
    }

    /**
     * Sets up the fade-in; subclasses add listeners to overlayAnimator to load once it has run.
     */
    public void startLoadingAfterAnimation(long durationMs) {
        overlayAnimator = ValueAnimator.ofFloat(0f, 1f);
        overlayAnimator.setDuration(durationMs);
        overlayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                overlayView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
    }

    /**
     * Fades the overlay out, then finishes.
     */
    public void dismiss() {
        dismiss(FADE_MS);
    }

    public void dismiss(long duration) {
        ValueAnimator fadeOut = ValueAnimator.ofFloat(overlayView.getAlpha(), 0f);
        fadeOut.setDuration(duration);
        fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                overlayView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        fadeOut.start();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
