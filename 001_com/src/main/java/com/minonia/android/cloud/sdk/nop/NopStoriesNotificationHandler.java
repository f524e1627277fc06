/*
 * StoriesNotificationHandler whose show and cancel methods are both empty, so no notification ever
 * appears and cancelling at any time has no effect; annotated @Singleton.
 */
package com.minonia.android.cloud.sdk.nop;

import com.minonia.android.features.stories.notification.StoriesNotificationHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NopStoriesNotificationHandler implements StoriesNotificationHandler {

    @Inject
    public NopStoriesNotificationHandler() {}

    @Override
    public void showStoriesNotification() { }

    @Override
    public void cancelStoriesNotification() { }
}
