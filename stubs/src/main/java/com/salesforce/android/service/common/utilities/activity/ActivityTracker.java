// Stand-in for the Salesforce chat SDK, which no registry serves: the activity in the foreground.
package com.salesforce.android.service.common.utilities.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Activity resumedActivity;
    public int startedCount;

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { }
    @Override public void onActivityStarted(Activity activity) { startedCount++; }
    @Override public void onActivityResumed(Activity activity) { resumedActivity = activity; }
    @Override public void onActivityPaused(Activity activity) { if (resumedActivity == activity) { resumedActivity = null; } }
    @Override public void onActivityStopped(Activity activity) { startedCount--; }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
