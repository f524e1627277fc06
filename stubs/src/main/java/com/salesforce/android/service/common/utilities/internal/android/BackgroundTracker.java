// Stand-in for the Salesforce chat SDK, which no registry serves: whether the app is in the background.
package com.salesforce.android.service.common.utilities.internal.android;

import com.salesforce.android.service.common.utilities.activity.ActivityTracker;

public class BackgroundTracker {
    private final ActivityTracker tracker;

    private BackgroundTracker(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    public static BackgroundTracker create(ActivityTracker tracker) {
        return new BackgroundTracker(tracker);
    }

    public boolean isInBackground() {
        return tracker.startedCount <= 0;
    }
}
