/*
 * MediaNotificationListener that discards progress updates and both showNotification variants, so
 * no notification is posted or changed; annotated @Singleton.
 */
package com.minonia.android.cloud.sdk.nop;

import android.graphics.Bitmap;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.minonia.android.notification.MediaNotificationListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NopMediaNotificationListener implements MediaNotificationListener {

    @Inject
    public NopMediaNotificationListener() {}

    @Override
    public void onMediaNotificationUpdate(final int notificationId, final long progress, final long total) {}

    /**
     * The story item and bitmap are never read, so null arguments are accepted here and in the
     * overload below.
     */
    @Override
    public void showNotification(final int notificationId, final StoryDescriptionItem storyItem, final Bitmap image) {}

    @Override
    public void showNotification(final int notificationId, final Bitmap image) {}
}
