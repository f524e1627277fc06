/*
 * Callbacks that NotificationTapHandler invokes to display a tapped notification. Each method
 * matches one kind of tap and receives the values that handler reads from the current IntentInfo.
 */
package com.garnenex.base.controller;

import com.garnenex.base.helper.DeepLinkAction;
import com.garnenex.base.helper.DeepLinkData;
import com.garnenex.common.util.Maybe;

public abstract interface NotificationListener
{
    public abstract void onMessage(String analyticsLabels, String showFragment);

    public abstract void onStatus(boolean hasTarget, Maybe<DeepLinkAction> action, String showFragment);

    public abstract void onScheduled(String title, long tipId, String showFragment);

    public abstract void onResult(Maybe<DeepLinkData> deepLink);
}
