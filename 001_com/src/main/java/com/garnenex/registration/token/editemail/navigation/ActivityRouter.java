/*
 * Routes the edit-email screen's outcomes through the hosting Activity: closing it, replacing it
 * with onboarding, or finishing it through the navigator's callback. openOnboarding and
 * finishWithCallback both call closeActivity first, so the current screen is asked to finish
 * before the next step.
 */
package com.garnenex.registration.token.editemail.navigation;

import android.app.Activity;
import android.content.Intent;

import com.garnenex.base.ui.activity.OnboardingActivity;
import com.garnenex.base.ui.activity.ActivityNavigator;

public class ActivityRouter implements EditEmailRouter {
    private Activity activity;
    private ActivityNavigator navigator;

    public ActivityRouter(Activity activity, ActivityNavigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public void closeActivity() {
        // An Activity that is already finishing is skipped, so a second routing call does not call
        // finish() again.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void openOnboarding() {
        closeActivity();

        if (activity != null) {
            activity.startActivity(new Intent(activity, OnboardingActivity.class));
        }
    }

    @Override
    public void finishWithCallback() {
        closeActivity();

        if (activity != null) {
            navigator.finishWithCallback();
        }
    }
}
