package com.mivilin.rescuesdk.internal.permission.event;

import android.app.Activity;
import android.content.Intent;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * An event that indicates, that SDK needs a running {@link Activity} to launch other
 * permission related activities, such as the system alert window activity
 *
 */
public class ActivityCreatedEvent extends Event {
    /**
     * The running activity that a subscriber can use as the context for starting the
     * permission-related intent.
     */
    private final Activity activity;
    /**
     * The intent waiting for a live activity to launch it. Both values are stored exactly as
     * passed.
     */
    private final Intent intent;

    /**
     * Creates a new instance of {@link ActivityCreatedEvent}
     *
     * @param activity The Android activity
     * @param intent {@link Intent}
     */
    public ActivityCreatedEvent(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Returns the activity
     *
     * @return {@link Activity}
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the intent for which an activity is needed
     *
     * @return {@link Intent} intent
     */
    public Intent getIntent() {
        return intent;
    }
}
