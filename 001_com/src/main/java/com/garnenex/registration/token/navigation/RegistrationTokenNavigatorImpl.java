/*
 * Routes the token registration flow to its next screen. Each open method first finishes the
 * current activity, then starts the target. The edit email and onboarding screens are started
 * directly by Intent; the main screen, setup and alternate screens go through the
 * ActivityNavigator.
 */
package com.garnenex.registration.token.navigation;

import android.app.Activity;
import android.content.Intent;

import com.garnenex.base.ui.activity.OnboardingActivity;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.registration.token.editemail.EditEmailActivity;

/**
 * Navigation implementation
 */
public class RegistrationTokenNavigatorImpl implements TokenNavigator {
    private Activity activity;
    private ActivityNavigator activityHelper;

    /**
     * Constructor
     *
     * @param activity {@link Activity}
     */
    public RegistrationTokenNavigatorImpl(Activity activity, ActivityNavigator activityHelper) {
        this.activity = activity;
        this.activityHelper = activityHelper;
    }

    @Override
    public void closeActivity() {
        // Skips finish() when the activity is missing or already finishing, so repeated navigation
        // calls do not finish it twice.
        if (activity != null && !activity.isFinishing())
            activity.finish();
    }

    @Override
    public void openEditEmail() {
        // finish() only marks the activity to close, so the same activity can still start the next
        // screen just below.
        closeActivity();
        if (activity != null)
            activity.startActivity(new Intent(activity, EditEmailActivity.class));
    }

    @Override
    public void openOnboarding() {
        closeActivity();
        if (activity != null)
            activity.startActivity(new Intent(activity, OnboardingActivity.class));
    }

    @Override
    public void openMainScreen() {
        closeActivity();
        if (activity != null)
            activityHelper.openMainScreen();
    }

    @Override
    public void openSetup() {
        closeActivity();
        if (activity != null)
            activityHelper.openSetup();
    }

    @Override
    public void openAlternate() {
        closeActivity();
        if (activity != null)
            activityHelper.openAlternate();
    }
}
