/*
 * Starts downloads of DescriptionItem lists on a new thread, one FileAction per item, with this
 * helper as the listener. First getOverallDownloadSize removes items that have no content URL or
 * are already in the shared download holder, and sums the sizes of the rest. Then startDownload
 * packs each remaining item into a Bundle. The batch stops at the first item whose action does not
 * execute. The static lock stops two batches from running this process at the same time.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.actions.FileAction;
import com.bridato.syncdrive.android.model.actions.FileActionListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * This class includes common logic for the downloads started in the background thread.
 */
public abstract class DownloadHelper implements FileActionListener {

    /**
     * Static, so it is shared by every DownloadHelper subclass and instance, not only by one
     * helper.
     */
    public static final Object lock = new Object();
    public final Log log;
    public final ThreadUtils threadUtils;
    public final DownloadQueue downloadQueue;
    public final DownloadDescriptionItemHolder downloadItemHolder;
    public final Provider<BundleHelper> bundleHelperProvider;
    public final ApiConfigManager apiConfigManager;
    public final Provider<FileAction> fileActionProvider;

    public DownloadHelper(DownloadDescriptionItemHolder downloadItemHolder,
            Provider<BundleHelper> bundleHelperProvider,
            Provider<FileAction> fileActionProvider,
            DownloadQueue downloadQueue,
            Log log,
            ApiConfigManager apiConfigManager,
            ThreadUtils threadUtils) {
        this.downloadItemHolder = downloadItemHolder;
        this.bundleHelperProvider = bundleHelperProvider;
        this.fileActionProvider = fileActionProvider;
        this.downloadQueue = downloadQueue;
        this.log = log;
        this.apiConfigManager = apiConfigManager;
        this.threadUtils = threadUtils;
    }

    /**
     * Used for calculating overall download Size of folder or selected items.
     * It's important that Download layer does not take into account items that are already in the
     * queue.
     *
     * @param items
     *            The items to be downloaded. This list is altered since the method takes out
     *            duplicate items and items without a content url.
     * @return returns overall download size
     */
    public final long getOverallDownloadSize(ArrayList<DescriptionItem> items) {
        long overallSize = 0;
        // This is the holder's live list, which other code can also change, so it is read only
        // while synchronized on it.
        List<DescriptionItem> itemsInQueue = downloadItemHolder.items;
        // Runs from the end backwards so that items.remove(i) does not shift the indices that are
        // still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            boolean duplicate = false;
            DescriptionItem item = items.get(i);
            String contentUrl = item.buildContentUrl(apiConfigManager);
            // An item with an empty or null content URL skips the queue check and falls through to
            // the removal below.
            if (!TextUtils.isEmpty(contentUrl)) {
                oneByOneLogic:
                synchronized (itemsInQueue) {
                    for (int j = itemsInQueue.size() - 1; j >= 0; j--) {
                        DescriptionItem itemInQueue = itemsInQueue.get(j);
                        contentUrl = item.buildContentUrl(apiConfigManager);
                        if (!TextUtils.isEmpty(contentUrl)) {
                            contentUrl = contentUrl.replace("%3A443", "").replace(":443", "");
                        }
                        String itemUrl = itemInQueue.buildContentUrl(apiConfigManager);
                        if (!TextUtils.isEmpty(itemUrl)) {
                            itemUrl = itemUrl.replace("%3A443", "").replace(":443", "");
                        }
                        // contentUrl is non-empty here, and a null itemUrl simply fails equals, so
                        // queue entries without a URL never match.
                        if (contentUrl.equals(itemUrl)) {
                            duplicate = true;
                            break oneByOneLogic;
                        }
                    }
                }
                if (!duplicate) {
                    overallSize += item.contentType.getSize();
                    continue;
                }
            }
            // Reached for duplicates and for items with no content URL; both are logged as already
            // listed.
            log.v("DownloadHelper",
                  "getOverallDownloadSize: skipping item already on the list: %s",
                  item.buildContentUrl(apiConfigManager));
            items.remove(i);
        }
        // For example, with sizes 10, 20 and 30 where the 20 item is already queued, the result is
        // 40 and the list shrinks to two items.
        return overallSize;
    }

    public final void startDownloadInBackground(final List<DescriptionItem> items, boolean wifiOnly) {
        // The background thread starts only if the holder is processing or the queue is inactive;
        // otherwise the call does nothing and gives no sign of it.
        if (downloadItemHolder.isProcessing || !downloadQueue.isActive()) {
            new Thread(() -> {
                if (items != null) {
                    // A copy is made because getOverallDownloadSize removes entries, and the
                    // caller's list must stay as it was.
                    ArrayList<DescriptionItem> originalItems = new ArrayList<>();
                    for (DescriptionItem item : items) {
                        originalItems.add(item);
                    }
                    synchronized (lock) {
                        if (!originalItems.isEmpty()) {
                            originalItems.size();
                            long overallDownloadSize = getOverallDownloadSize(originalItems);
                            // The count is taken after duplicates are removed, so each bundle's
                            // batch_item_count matches the items actually started.
                            int itemCount = originalItems.size();
                            if (itemCount > 0) {
                                boolean isFirst = true;
                                for (DescriptionItem descriptionItem : originalItems) {
                                    // Only the first started item gets is_first true, and every
                                    // item carries the same overall size and count.
                                    boolean executed = startDownload(descriptionItem, isFirst,
                                                                     overallDownloadSize,
                                                                     itemCount, wifiOnly);
                                    isFirst = false;
                                    if (!executed) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    }

    public final boolean startDownload(DescriptionItem item, boolean isFirst,
                                  long overallDownloadSize, int itemCount, boolean wifiOnly) {
        ArrayList<DescriptionItem> itemSingle = new ArrayList<>();
        itemSingle.add(item);
        DescriptionContainer container = new DescriptionContainer();
        container.items = itemSingle;
        BundleHelper bundleHelper = bundleHelperProvider.get();
        Bundle params12 = new Bundle();
        ApiConfigManager helperConfigManager = bundleHelper.apiConfigManager;
        // The content URL is tested for null only, so an empty URL is still used as the path
        // instead of getPath().
        if (item.buildContentUrl(helperConfigManager) != null) {
            params12.putString("path", item.buildContentUrl(helperConfigManager));
        } else {
            params12.putString("path", item.getPath());
        }
        String itemType = item.getCategory();
        params12.putString("path_transcoded", item.transcodedPath);
        params12.putString("mime_type", item.contentType.mimeType);
        // the content token is passed for movies and pictures only
        if (itemType != null && (itemType.contains("MOVIE") || itemType.contains("PICTURE"))) {
            params12.putString("content_token", item.contentToken);
        }
        params12.putString("item_type", itemType);
        params12.putLong("size", item.contentType.getSize());
        // A null title falls back to the file name, so the "title" key is always filled from one
        // of the two.
        if (item.getTitle() != null) {
            params12.putString("title", item.getTitle());
        } else {
            params12.putString("title", item.fileName);
        }
        params12.putString("name", item.fileName);
        params12.putString("server", item.server);
        params12.putString("itemUid", item.getThumbnailKey());
        params12.putSerializable("connection_wrapper", item.thumbnailFactory);
        params12.putSerializable("description_container", container);
        params12.putBoolean("is_first", isFirst);
        params12.putLong("overall_size", overallDownloadSize);
        params12.putInt("batch_item_count", itemCount);
        // Always false here, so the helpers in this class never ask the file action to check for
        // free space.
        params12.putBoolean("checkSpace", false);
        params12.putBoolean("wifiOnly", wifiOnly);
        // A new FileAction comes from the provider for each item, and this helper is passed as its
        // FileActionListener.
        return fileActionProvider.get().execute(params12, this);
    }
}
