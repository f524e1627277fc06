package com.garnenex.registration.welcome.navigation;

import android.app.Activity;

import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garvimex.android.R;

public class WelcomeNavigatorImpl implements WelcomeNavigator {
    private Activity activity;
    private ActivityNavigator activityNavigator;

    public WelcomeNavigatorImpl(Activity activity, ActivityNavigator activityNavigator) {
        this.activity = activity;
        this.activityNavigator = activityNavigator;
    }

    @Override
    public void goNext() {
        activityNavigator.goForward();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.slide_in_right,
                                               R.anim.slide_out_left);
        }
    }

    @Override
    public void close() {
        activityNavigator.goBack();
        if (activity != null) {
            activity.finish();
        }
    }
}
