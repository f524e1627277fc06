/*
 * Sends a local, in-process broadcast with action "com.garnenex.FEATURE_CHANGED_EVENT" each time
 * notifyChanged is called, so receivers registered with the same LocalBroadcastManager learn that
 * a feature changed.
 */
package com.garnenex.base.helper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class FeatureChangedBroadcaster implements FeatureChangeNotifier {

    private final LocalBroadcastManager broadcastManager;
    private final Intent intent;

    public FeatureChangedBroadcaster(Context context) {
        this(LocalBroadcastManager.getInstance(context));
    }

    protected FeatureChangedBroadcaster(LocalBroadcastManager broadcastManager) {
        this.broadcastManager = broadcastManager;
        // One Intent is built here and reused for every send. It carries only the action and no
        // extras.
        intent = new Intent();
        intent.setAction("com.garnenex.FEATURE_CHANGED_EVENT");
    }

    @Override
    public void notifyChanged() {
        broadcastManager.sendBroadcast(intent);
    }
}
