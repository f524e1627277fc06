/*
 * Watches one media type's content table and, on each change notification, asks a
 * LatestMediaLoader whether the change was an insert and, if so, passes the newly loaded item to a
 * listener. The constructor builds the loader and primes it with one latest-item check, so the
 * first real notification has a stored value to compare against. Each onChange runs
 * checkLatestItem, then loadLatestItem, then one listener callback.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.util.Log;

import java.util.List;

public class MediaTableObserver extends ContentObserver {

    /**
     * Built by the constructor and given the same listener, so the loader can also report to it
     * directly.
     */
    public final LatestMediaLoader loader;

    public final LatestMediaLoader.MediaType mediaType;

    public final OnMediaInsertListener listener;

    public final Log log;

    /**
     * onMediaListInserted is not called from this class.
     */
    public interface OnMediaInsertListener {

        void onMediaListInserted(LatestMediaLoader.MediaType mediaType, List<DescriptionItem> items);

        void onMediaInserted(LatestMediaLoader.MediaType mediaType, DescriptionItem descriptionItem);

        void onMediaInsertedWithSize(LatestMediaLoader.MediaType mediaType,
                DescriptionItem descriptionItem, int size);
    }

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public MediaTableObserver(final Context context, final Handler handler,
            final LatestMediaLoader.MediaType mediaType, LocalDescriptionFactory localDescFactory,
            ExcludePathsHelper excludePathsHelper, LocalDescriptionHelper localDescHelper,
            Log log, final OnMediaInsertListener listener, boolean isCameraWarningEnable) {
        super(handler);
        this.mediaType = mediaType;
        this.listener = listener;
        this.log = log;

        // The loader is primed before any notification arrives; its second argument is the inverse
        // of isCameraWarningEnable, while later checks from onChange always pass false.
        this.loader = new LatestMediaLoader(context, handler, localDescFactory, excludePathsHelper,
                localDescHelper, this.log, listener);

        /**
         *  Retrieve latest media item for initialization.
         */
        loader.checkLatestItem(this.mediaType, !isCameraWarningEnable);
    }

    @Override
    public void onChange(boolean selfChange) {
        // The single-argument form forwards with a null Uri, so both platform entry points take
        // the same path.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        log.d("MediaTableObserver", "selfChange: %b", selfChange);
        try {
            // checkLatestItem returns -1 for a delete or update and -2 for no change; any other
            // value is taken as the id of an inserted row.
            long itemId = loader.checkLatestItem(mediaType, false);
            /**
             * Delete / Update happens
             */
            if (-1L == itemId) {
                log.d("MediaTableObserver", "%s, delete / update happens", mediaType);
                return;
            } else {
                if (-2L == itemId) {
                    log.d("MediaTableObserver", "%s, do nothing", mediaType);
                }
                /**
                 * Insert happens
                 */
                else {
                    // The item may still be null here, and then no listener call is made.
                    DescriptionItem item = loader.loadLatestItem(mediaType);
                    if (listener != null && item != null) {
                        // A non-zero size picks the sized callback; a zero size picks
                        // onMediaInserted.
                        if (0L != item.getFileSize()) {
                            // The loader's saved count is a long and is narrowed to int here.
                            listener.onMediaInsertedWithSize(mediaType, item, ((int) loader
                                    .getSavedCount(mediaType)));
                        } else {
                            listener.onMediaInserted(mediaType, item);
                        }
                    }
                    if (item != null) {
                        log.d("MediaTableObserver", "%s, insert happens, id: %d, item.fileSize: %d",
                                mediaType, itemId, item.getFileSize());
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable, including an Error, is caught and only logged, so a failed check
            // never reaches the thread that delivers the notification.
            log.d("MediaTableObserver", "Throwable: %s", t);
        }
    }

}
