/*
 * Image-load callback that passes a successfully loaded story bitmap, with its story item, to
 * MediaNotificationListener to show a notification. When no bitmap arrives, nothing is shown.
 */
package com.minonia.android.notification;

import android.graphics.Bitmap;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.minonia.android.util.Log;
import com.minonia.syncdrive.android.image.util.NotificationDisplayer;

public class StoryNotificationDisplayer implements NotificationDisplayer {

    public final StoryDescriptionItem storyItem;
    public final MediaNotificationListener listener;
    /**
     * Number of stories the notification covers; it is only compared with 1 to choose the
     * notification id.
     */
    public final int count;
    public final Log log;

    public StoryNotificationDisplayer(MediaNotificationListener listener, Log log,
            StoryDescriptionItem storyItem, int count) {

        this.storyItem = storyItem;
        this.listener = listener;
        this.count = count;
        this.log = log;
    }

    @Override
    public void onBitmapLoaded(Bitmap loadedImage, Exception error) {
        if (loadedImage != null) {
            log.d("StoryNotificationDisplayer", "onBitmapLoaded: now show the story notification", new Object[0]);
            // separate notification ids for several stories and for a single story
            final int notificationId = (count > 1 ?
                    6759697 :
                    6759696);
            listener.showNotification(notificationId, storyItem, loadedImage);
        }
    }
}
