/*
 * StoriesIntentFactory with no PendingIntent to give: the open, dismiss and share methods each
 * return null, as their @Nullable annotations allow.
 */
package com.minonia.android.cloud.sdk.nop;

import android.app.PendingIntent;

import com.minonia.android.features.stories.StoriesIntentFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

@Singleton
public final class NopStoriesIntentFactory implements StoriesIntentFactory {

    @Inject
    public NopStoriesIntentFactory() {}

    @Nullable
    @Override
    public PendingIntent getOpenStoriesIntent() {
        // Callers must treat null as meaning no intent, and the same holds for the two methods
        // below.
        return null;
    }

    @Nullable
    @Override
    public PendingIntent getDismissStoriesIntent() {
        return null;
    }

    @Nullable
    @Override
    public PendingIntent getShareStoriesIntent() {
        return null;
    }
}
