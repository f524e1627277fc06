package com.minonia.android.features.stories;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

/**
 * {@link StoriesIntentFactory} is an abstraction of different {@link PendingIntent}
 * used within story notification
 */
public interface StoriesIntentFactory {

    /**
     * Get {@link PendingIntent} to open stories
     *
     * @return {@link PendingIntent} to open stories
     */
    @Nullable
    @org.jetbrains.annotations.Nullable
    PendingIntent getOpenStoriesIntent();

    /**
     * Get {@link PendingIntent} to dismiss stories
     *
     * @return {@link PendingIntent} to dismiss stories
     */
    @Nullable
    @org.jetbrains.annotations.Nullable
    PendingIntent getDismissStoriesIntent();

    /**
     * Get {@link PendingIntent} to share stories
     *
     * @return {@link PendingIntent} to share stories
     */
    @Nullable
    @org.jetbrains.annotations.Nullable
    PendingIntent getShareStoriesIntent();
}
