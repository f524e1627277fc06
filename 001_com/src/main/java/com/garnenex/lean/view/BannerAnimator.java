/*
 * Slides a banner view in at the bottom of an Activity's content frame and takes it out again,
 * with an optional timeout. showFor adds the view only when it has no parent, so calling it again
 * on a banner that is showing does nothing. A timed banner is hidden by a Timer thread that posts
 * the hide back to the view's thread.
 */
package com.garnenex.lean.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import io.intercom.android.R;

import java.util.Timer;
import java.util.TimerTask;

public class BannerAnimator
{
    public static void show(Activity activity, View banner)
    {
        // Passing -1 as the duration means the banner stays until hide is called.
        showFor(activity, banner, -1L);
    }

    public static void showFor(final Activity activity, final View banner, long milliseconds)
    {
        final ViewGroup contentGroup = getContentGroup(activity);
        // A banner that already has a parent is left as it is, including any timer it already has.
        if (banner.getParent() == null)
        {
            banner.setLayoutParams(createLayoutParams());
            contentGroup.addView(banner);

            banner.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_slide_in_bottom));

            if (milliseconds != -1L)
            {
                // Each timed banner gets its own Timer, and the task cancels it so the timer
                // thread ends after this one run.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask()
                {
                    public void run()
                    {
                        timer.cancel();
                        // View changes must run on the UI thread, so the hide is posted through
                        // the banner instead of running on the Timer thread.
                        banner.post(new Runnable()
                        {
                            public void run()
                            {
                                BannerAnimator.hide(activity, banner);
                            }
                        });
                    }
                };
                timer.schedule(task, milliseconds);
            }
        }
    }

    public static void hide(Activity activity, View banner)
    {
        ViewGroup contentGroup = getContentGroup(activity);

        banner.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_slide_out_bottom));
        contentGroup.removeView(banner);
    }

    private static ViewGroup getContentGroup(Activity activity)
    {
        // android.R.id.content is the Activity's content FrameLayout, which is why
        // FrameLayout.LayoutParams are used.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private static FrameLayout.LayoutParams createLayoutParams()
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity with full width and wrapped height pins the banner to the bottom edge,
        // matching the slide-in-from-bottom animation.
        params.gravity = Gravity.BOTTOM;
        return params;
    }
}
