/*
 * Base holder that keeps an Activity reference for subclasses to use.
 */
package com.garnenex.base.di;

import android.app.Activity;

public class ActivityHolder {

    protected Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
