package com.garnenex.base.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A feature module's receiver of the local FEATURE_CHANGED_EVENT broadcast. start runs the module's
 * setup and hands back the receiver to register.
 */
public abstract class FeatureChangeListener extends BroadcastReceiver {
    public BroadcastReceiver start(Context context) {
        onStart(context);
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onChanged(context);
    }

    protected abstract void onStart(Context context);

    protected abstract void onChanged(Context context);
}
