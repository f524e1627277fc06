/*
 * Singleton subclass of ContextCompat that forwards its boolean flag to the superclass and answers
 * rationale queries by calling the Activity's shouldShowRequestPermissionRationale directly.
 */
package com.minonia.mockable.android.support.v4.app;

import android.app.Activity;

import com.minonia.mockable.android.support.v4.content.ContextCompat;

import javax.inject.Singleton;

@Singleton
public class ActivityCompat extends ContextCompat {
    public ActivityCompat(boolean noSuchMethodErrorTrigger) {
        super(noSuchMethodErrorTrigger);
    }

    public boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
