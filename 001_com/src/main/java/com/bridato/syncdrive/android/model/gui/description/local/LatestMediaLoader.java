/*
 * Finds newly added media in the device media store and reports it to an OnMediaInsertListener. It
 * keeps a newest id and a row count for each media type and content URI, so that checkLatestItem
 * can tell an insertion from a deletion or an update. For pictures, checkLatestItem posts
 * checkRunnable one second later; that runnable reads the ids that loadLatestItem queued in
 * pendingIds and walks up to 30 of the newest rows to report any not yet seen. When asked, it also
 * posts initRunnable, which reports up to 30 recent rows still pending in the database. Every
 * query cursor is closed in a finally block.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LatestMediaLoader {
    /**
     * Captured once when the class is loaded and passed to checkPendingState as the cutoff for the
     * current app session; rows older than it stop the scan in collectPendingItems.
     */
    public static final long appStartTime = System.currentTimeMillis();

    /**
     * Filled by loadLatestItem with the id of each newest item it reads, and read and then emptied
     * by checkRunnable.
     */
    public List<Long> pendingIds = new ArrayList<>();

    /**
     * Set at the end of each checkRunnable pass from the first queued id; it is the lower bound
     * below which collectPendingItems stops scanning.
     */
    public long lastSessionOldestId;

    /**
     * A single instance is reused, so its mediaType field holds the type from the most recent
     * checkLatestItem call that asked for initialisation.
     */
    public InitRunnable initRunnable = new InitRunnable();

    public Handler handler;

    public Context context;

    public LocalDescriptionFactory descriptionFactory;

    public final ExcludePathsHelper excludePathsHelper;

    public final LocalDescriptionHelper localDescriptionHelper;

    public final Log logger;

    /**
     * May be null; every callback is skipped in that case.
     */
    public MediaTableObserver.OnMediaInsertListener listener;

    public LatestMediaLoader(Context context, Handler handler,
                             LocalDescriptionFactory descriptionFactory,
                             ExcludePathsHelper excludePathsHelper,
                             LocalDescriptionHelper localDescriptionHelper,
                             Log logger,
                             MediaTableObserver.OnMediaInsertListener lstener) {
        this.context = context;
        this.handler = handler;
        this.descriptionFactory = descriptionFactory;
        this.excludePathsHelper = excludePathsHelper;
        this.localDescriptionHelper = localDescriptionHelper;
        this.logger = logger;
        this.listener = lstener;
    }

    /**
     * Reports pictures that were added since the last pass. It does nothing while no id is queued,
     * so at least one loadLatestItem call must run first.
     */
    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingIds.isEmpty()) {
                logger.d("LatestMediaLoader", "no need for checking", new Object[]{});
                return;
            }

            // Full picture rows sorted by _id descending, newest first, so the scan below can stop
            // once it reaches rows it has already seen.
            final ListQueryDto queryDto = new ListQueryDto();
            queryDto.setTypeOfItem("PICTURE");
            queryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);

            final SortInfoDto sortInfoDto = new SortInfoDto();
            sortInfoDto.sortField = "_id";
            sortInfoDto.sortType = "desc";

            queryDto.setSortInfo(sortInfoDto);
            LatestItemsContainer latestItemsContainer = null;
            Cursor c = null;
            try {
                // A ModelException leaves the container null; the finally block still records the
                // boundary and empties the queue.
                latestItemsContainer = descriptionFactory.getLatestItems(context, queryDto);
            } catch (ModelException e) {
                // a failed query leaves the container empty; the cleanup below still runs
            }
            try {
                if (latestItemsContainer != null &&
                        latestItemsContainer.getTotalCount() > 0) {
                    c = latestItemsContainer.getLatestCursor();
                    if (c != null) {
                        logger.d("LatestMediaLoader", "run, cursorCount: %d, lastSessionOldestId: %d", c.getCount(), lastSessionOldestId);
                        final List<DescriptionItem> updatedItems = collectPendingItems(queryDto, c);
                        logger.d("LatestMediaLoader", "not detected items count: %d", updatedItems.size());
                        if (!updatedItems.isEmpty() && listener != null) {
                            for (DescriptionItem item : updatedItems) {
                                // imageSize stays 0, so any item with a positive size goes to the
                                // size callback together with the saved picture count, cast to
                                // int; an item of size 0 goes to the plain callback.
                                long imageSize = 0;
                                if (imageSize < item.getSize()) {
                                    listener.onMediaInsertedWithSize(MediaType.PICTURE,
                                            item,
                                            (int)pictureIdAndCount.count);
                                } else {
                                    listener.onMediaInserted(MediaType.PICTURE,
                                            item);
                                }
                            }
                        }
                    }
                }
            } finally {
                // Runs even when the query failed, so each pass moves the boundary forward and
                // clears the queue; pendingIds is known to be non-empty because the empty case
                // returned above.
                lastSessionOldestId = pendingIds.get(0);
                pendingIds.clear();

                // When a container exists its cursors are closed; otherwise c is handed to
                // closeCursor, which may receive null.
                if (latestItemsContainer != null) {
                    localDescriptionHelper.closeCursors(latestItemsContainer.cursors);
                } else {
                    localDescriptionHelper.closeCursor(c);
                }
            }
        }
    };

    /**
     * Walks the cursor from its first row and returns the items that checkPendingState marks
     * UNKNOWN. An item is kept only if it is not excluded and its file exists. Rows already
     * pending or already read are skipped. The walk stops early, returning what it has collected,
     * at the first row older than the last boundary or older than the app session.
     */
    public final List<DescriptionItem> collectPendingItems(ListQueryDto dto, Cursor c) {
        final List<DescriptionItem> pendingItems = new ArrayList<>();
        int meetCount = 0;
        // Moves from before the first row to the first row; on an empty cursor this lands after
        // the last row and the loop does not run.
        c.moveToNext();
        // at most 30 rows are checked
        while (!c.isAfterLast() && 30 > meetCount) {
            meetCount++;

            // The cast needs the factory to be a LocalDescriptionFactoryImpl; any other
            // implementation throws ClassCastException here.
            ItemPendingState state = ((LocalDescriptionFactoryImpl) descriptionFactory).checkPendingState(c, pendingIds, lastSessionOldestId, appStartTime);
            if (ItemPendingState.UNKNOWN == state) {
                final DescriptionItem item = descriptionFactory.createDescriptionItem(c, dto, context, false);
                if (item != null) {
                    logger.d("LatestMediaLoader", "currentId: %d, path: %s", item.getId(), item.getLocalPath());
                    if (excludePathsHelper.isDescriptionItemExcluded(item, ExcludePathsHelper.ContentType.PICTURES)) {
                        logger.d("LatestMediaLoader", "item {%s} is in exclude list", item.getLocalPath());
                    } else {
                        long itemSize = getFileSize(item.getLocalPath());
                        // getFileSize returns -1 for a missing file, so an empty file of length 0
                        // is still kept but keeps the size it came with.
                        if (0 <= itemSize) {
                            if (0 < itemSize) {
                                item.getFileInfo().size = itemSize;
                            }
                            pendingItems.add(item);
                        } else {
                            logger.d("LatestMediaLoader", "file: %s doesn't exist, ignore", item.getLocalPath());
                        }
                    }
                }
            } else {
                boolean breakNow = false;
                // Both older-than states end the scan, because with the descending sort every
                // later row is older still.
                if (ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST == state) {
                    logger.d("LatestMediaLoader", "meet last session's olest id, break now", new Object[]{});
                    breakNow = true;

                } else if (ItemPendingState.OLDER_THAN_APP_LIVE_SESSION == state) {
                    logger.d("LatestMediaLoader", "item get added older than app's live session, break now", new Object[]{});
                    breakNow = true;

                } else if (ItemPendingState.ALREAY_IN_PENDING_DB == state) {
                    // Already pending or already read: the row is skipped and the scan goes on.
                    logger.d("LatestMediaLoader", "item is already in pending hash", new Object[]{});

                } else if (ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY == state) {
                    logger.d("LatestMediaLoader", "item already get read!", new Object[]{});
                }

                if (breakNow) {
                    return pendingItems;
                }
            }

            c.moveToNext();
        }

        return pendingItems;
    }

    /**
     * Returns the file's length in bytes, which is 0 for an empty file, or -1 when no file exists
     * at the path.
     */
    public final long getFileSize(String path) {
        long result = -1;
        final File file = new File(path);
        if (file.exists()) {
            result = file.length();
        }

        return result;
    }

    /**
     * Per-type store: count is a single value for the whole type, while maxIdAndUriPairs keeps one
     * newest id per content URI. Both read as -1 until the first save.
     */
    public static class IdAndCount {
        public long count = -1;

        public ArrayList<MaxIdAndUriPair> maxIdAndUriPairs;
    }

    /**
     * Static, so the saved ids and counts are shared by every loader instance in the process.
     */
    public static IdAndCount videoIdAndCount = new IdAndCount();

    public static IdAndCount pictureIdAndCount = new IdAndCount();

    public static IdAndCount audioIdAndCount = new IdAndCount();

    public static class MaxIdAndUriPair {
        public long maxId = -1;

        public Uri uri;

        public MaxIdAndUriPair(long maxId, Uri uri) {
            this.maxId = maxId;
            this.uri = uri;
        }
    }

    /**
     * Returns {maxId, count} for the type and URI, with -1 for anything not saved yet; OTHER and
     * GALLERY always get {-1, -1}. For example, after saving picture id 120 with count 50 for URI
     * u, it returns {120, 50} for u and {-1, 50} for any other URI.
     */
    public static synchronized long[] getMaxIdAndCount(MediaType mediaType, Uri uri) {
        long[] result = new long[]{-1, -1};
        if (MediaType.AUDIO == mediaType) {
            result = getAudioMaxIdAndCount(uri);
        } else if (MediaType.PICTURE == mediaType) {
            result = getPictureMaxIdAndCount(uri);
        } else if (MediaType.VIDEO == mediaType) {
            result = getVideoMaxIdAndCount(uri);
        }

        return result;
    }

    /**
     * URIs are matched with Objects.equals, so a null URI finds a pair that was saved with a null
     * URI.
     */
    public static long[] getVideoMaxIdAndCount(Uri uri) {
        if (null == videoIdAndCount.maxIdAndUriPairs) {
            return new long[] {-1, videoIdAndCount.count};
        }
        for (MaxIdAndUriPair item : videoIdAndCount.maxIdAndUriPairs) {
            if (Objects.equals(item.uri, uri)) {
                return new long[] {item.maxId, videoIdAndCount.count};
            }
        }

        return new long[] {-1, videoIdAndCount.count};
    }

    public static long[] getPictureMaxIdAndCount(Uri uri) {
        if (null == pictureIdAndCount.maxIdAndUriPairs) {
            return new long[] {-1, pictureIdAndCount.count};
        }
        for (MaxIdAndUriPair item : pictureIdAndCount.maxIdAndUriPairs) {
            if (Objects.equals(item.uri, uri)) {
                return new long[] {item.maxId, pictureIdAndCount.count};
            }
        }

        return new long[] {-1, pictureIdAndCount.count};
    }

    /**
     * Returns the count last saved for the type, -1 before the first save, and -1 for OTHER and
     * GALLERY.
     */
    public long getSavedCount(MediaType type) {
        if (MediaType.PICTURE == type) {
            return pictureIdAndCount.count;
        } else if (MediaType.VIDEO == type) {
            return videoIdAndCount.count;
        } else if (MediaType.AUDIO == type) {
            return audioIdAndCount.count;
        } else {
            return -1;
        }
    }

    public static long[] getAudioMaxIdAndCount(Uri uri) {
        if (null == audioIdAndCount.maxIdAndUriPairs) {
            return new long[] {-1, audioIdAndCount.count};
        }
        for (MaxIdAndUriPair item : audioIdAndCount.maxIdAndUriPairs) {
            if (Objects.equals(item.uri, uri)) {
                return new long[] {item.maxId, audioIdAndCount.count};
            }
        }

        return new long[] {-1, audioIdAndCount.count};
    }

    /**
     * Overwrites the type's single count, then updates the max id of the pair whose URI matches,
     * or appends a new pair. The list is created on the first save. Calls for OTHER or GALLERY
     * change nothing.
     */
    public static synchronized void saveMaxIdAndCount(MediaType mediaType,
                                             long maxId,
                                             long count,
                                             Uri uri) {
        if (MediaType.AUDIO == mediaType) {
            audioIdAndCount.count = count;
            boolean exists = false;
            if (null == audioIdAndCount.maxIdAndUriPairs) {
                audioIdAndCount.maxIdAndUriPairs = new ArrayList<>();
                audioIdAndCount.maxIdAndUriPairs.add(new MaxIdAndUriPair(maxId, uri));
            } else {
                for (MaxIdAndUriPair pair : audioIdAndCount.maxIdAndUriPairs) {
                    if (Objects.equals(pair.uri, uri)) {
                        exists = true;
                        pair.maxId = maxId;
                        break;
                    }
                }
                if (!exists) {
                    audioIdAndCount.maxIdAndUriPairs.add(new MaxIdAndUriPair(maxId, uri));
                }
            }
        } else if (MediaType.PICTURE == mediaType) {
            pictureIdAndCount.count = count;
            boolean exists = false;
            if (null == pictureIdAndCount.maxIdAndUriPairs) {
                pictureIdAndCount.maxIdAndUriPairs = new ArrayList<>();
                pictureIdAndCount.maxIdAndUriPairs.add(new MaxIdAndUriPair(maxId, uri));
            } else {
                for (MaxIdAndUriPair pair : pictureIdAndCount.maxIdAndUriPairs) {
                    if (Objects.equals(pair.uri, uri)) {
                        exists = true;
                        pair.maxId = maxId;
                        break;
                    }
                }
                if (!exists) {
                    pictureIdAndCount.maxIdAndUriPairs.add(new MaxIdAndUriPair(maxId, uri));
                }
            }
        } else if (MediaType.VIDEO == mediaType) {
            videoIdAndCount.count = count;
            boolean exists = false;
            if (null == videoIdAndCount.maxIdAndUriPairs) {
                videoIdAndCount.maxIdAndUriPairs = new ArrayList<>();
                videoIdAndCount.maxIdAndUriPairs.add(new MaxIdAndUriPair(maxId, uri));
            } else {
                for (MaxIdAndUriPair pair : videoIdAndCount.maxIdAndUriPairs) {
                    if (Objects.equals(pair.uri, uri)) {
                        exists = true;
                        pair.maxId = maxId;
                        break;
                    }
                }
                if (!exists) {
                    videoIdAndCount.maxIdAndUriPairs.add(new MaxIdAndUriPair(maxId, uri));
                }
            }
        }
    }

    /**
     * @param mediaType MediaType.PICTURE, MediaType.VIDEO, MediaType.AUDIO etc.
     * @return new latest media's id, -1 for failure
     */
    public long checkLatestItem(MediaType mediaType, boolean initCloudData) {

        // OTHER and GALLERY leave the item type unset.
        final ListQueryDto queryDto = new ListQueryDto();
        if (MediaType.PICTURE == mediaType) {
            queryDto.setTypeOfItem("PICTURE");
        } else if (MediaType.VIDEO == mediaType) {
            queryDto.setTypeOfItem("MOVIE");
        } else if (MediaType.AUDIO == mediaType) {
            queryDto.setTypeOfItem("SONG");
        }

        // Only ids are needed here, and the newest row decides the result.
        queryDto.setQueryDensity(ListQueryDto.QueryDensity.ID_QUERY);

        final SortInfoDto sortInfoDto = new SortInfoDto();
        sortInfoDto.sortField = "_id";

        // A ModelException leaves the container null, which ends in the -1 return.
        LatestItemsContainer latestItemsContainer = null;
        try {
            latestItemsContainer = descriptionFactory.getLatestItems(context, queryDto);
        } catch (ModelException e) {
            // a failed query is reported as -1 below
        }
        Cursor c = null;
        try {
            if (latestItemsContainer != null) {
                int cursorCount = latestItemsContainer.getTotalCount();
                if (cursorCount > 0) {
                    c = latestItemsContainer.getLatestCursor();
                    if (c != null) {
                        // latestIndex selects which content URI the newest row came from; an index
                        // below 0 is logged and the URI is taken as null, so the id is stored
                        // under a null key.
                        final int latestIndex = latestItemsContainer.latestIndex;
                        final Uri targetMediaUri;
                        if (-1 < latestIndex) {
                            targetMediaUri = latestItemsContainer.uris[latestIndex];
                        } else {
                            latestItemsContainer.log.e("LatestItemsContainer", "mLatestIndex: %d is not valid", latestIndex);
                            targetMediaUri = null;
                        }

                        // Moves to the first row, which getLatestItems supplies as the newest
                        // item.
                        c.moveToNext();
                        final DescriptionItem item = descriptionFactory.createDescriptionItem(c, queryDto, context, false);
                        if (item != null) {
                            // Removing the callback before posting merges quick repeated calls
                            // into one run 200 ms after the last call.
                            if (initCloudData) {
                                handler.removeCallbacks(initRunnable);
                                initRunnable.mediaType = mediaType;
                                handler.postDelayed(initRunnable, 200L);
                            }

                            long currentId = item.identifier;
                            long[] savedMaxIdAndCount = getMaxIdAndCount(mediaType, targetMediaUri);
                            // The picture check is restarted each time, so it runs one second
                            // after the last call and not during an initialisation.
                            if (MediaType.PICTURE == mediaType && !initCloudData) {
                                handler.removeCallbacks(checkRunnable);
                                handler.postDelayed(checkRunnable, 1000L);
                            }
                            logger.d("LatestMediaLoader", "%s, cursorCount: %d, latestId: %d, savedMaxId: %d, savedCount: %d",
                                    mediaType, cursorCount, currentId, savedMaxIdAndCount[0], savedMaxIdAndCount[1]);
                            // Example: with {120, 50} saved, a newest id of 125 with a non-zero
                            // size stores {125, count} and returns 125; if the size is 0 it
                            // returns -3 and saves nothing, so the same row is seen as new on the
                            // next call.
                            if (currentId > savedMaxIdAndCount[0]) {
                                if (0 == item.getSize()) {
                                    return -3;
                                } else {
                                    saveMaxIdAndCount(mediaType, currentId, cursorCount, targetMediaUri);
                                    return currentId;
                                }
                            } else {
                                // delete operation happens or update operation happens?
                                long retValue = -1;
                                // Newest id not above the saved one: an equal count, or no count
                                // saved yet, gives -2. Any other count gives -1; for example, a
                                // saved count of 50 against 49 rows now.
                                long realCount = cursorCount;
                                if (realCount == savedMaxIdAndCount[1] ||
                                        -1 == savedMaxIdAndCount[1]) {
                                    retValue = -2;
                                }
                                logger.d("LatestMediaLoader", "%s, delete / update happens, retValue: %d", mediaType, retValue);

                                // Saves the current newest id and count in either case, so the
                                // next call compares against this state.
                                saveMaxIdAndCount(mediaType, currentId, realCount, targetMediaUri);
                                return retValue;
                            }
                        }
                    }
                }
            }
        } finally {
            // Runs for every return inside the try, including the early id returns.
            if (latestItemsContainer != null) {
                localDescriptionHelper.closeCursors(latestItemsContainer.cursors);
            } else {
                localDescriptionHelper.closeCursor(c);
            }
        }

        // Reached when the query failed, returned no rows, or gave no cursor or item.
        return -1;
    }

    /**
     * Reports, on the handler, the recent items of mediaType that are still pending in the
     * database. It reads the newest 30 rows at most and hands any found to onMediaListInserted in
     * one call.
     */
    public class InitRunnable implements Runnable {
        public MediaType mediaType;

        @Override
        public void run() {
            ListQueryDto queryDto = new ListQueryDto();
            // Sets the item type on queryDto and picks the matching exclude-list category.
            ExcludePathsHelper.ContentType contentType = queryTypeFor(mediaType, queryDto);
            queryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);

            SortInfoDto sortInfoDto = new SortInfoDto();
            sortInfoDto.sortField = "_id";
            sortInfoDto.sortType = "desc";

            queryDto.setSortInfo(sortInfoDto);
            Cursor c = null;
            try {
                // A ModelException leaves c null; closeCursor in the finally block then receives
                // null.
                c = descriptionFactory.queryCursor(context, queryDto);
            } catch (ModelException e) {
                // a failed query leaves the cursor null
            }
            try {
                if (c != null && c.getCount() > 0) {
                    logger.d("LatestMediaLoader", "mInitRunnable.run, cursorCount: %d", c.getCount());
                    final List<DescriptionItem> updatedItems = collectInitialItems(queryDto, contentType, c);
                    logger.d("LatestMediaLoader", "mInitRunnable, pending items count: %d, mediaType: %s", updatedItems.size(), mediaType);
                    if (!updatedItems.isEmpty() && listener != null) {
                        listener.onMediaListInserted(mediaType, updatedItems);
                    }
                }
            } finally {
                localDescriptionHelper.closeCursor(c);
            }
        }

        /**
         * Same bounded walk as collectPendingItems, but it keeps rows for which isPendingInDb is
         * true and never stops early. Excluded items and items whose file is missing are dropped.
         */
        public final List<DescriptionItem> collectInitialItems(ListQueryDto dto, ExcludePathsHelper.ContentType contentType, Cursor c) {
            final List<DescriptionItem> pendingItems = new ArrayList<>();
            int meetCount = 0;
            c.moveToNext();
            // at most 30 rows are checked
            while (!c.isAfterLast() && 30 > meetCount) {
                meetCount++;

                // Needs the factory to be a LocalDescriptionFactoryImpl, as in
                // collectPendingItems.
                boolean isPendingNow = ((LocalDescriptionFactoryImpl)descriptionFactory).isPendingInDb(c, mediaType);
                if (isPendingNow) {
                    final DescriptionItem item = descriptionFactory.createDescriptionItem(c, dto, context, false);
                    if (item != null) {
                        if (excludePathsHelper.isDescriptionItemExcluded(item, contentType)) {
                            logger.d("LatestMediaLoader","mInitRunnable, item {%s} is in exclude list", item.getLocalPath());
                        } else {
                            long itemSize = getFileSize(item.getLocalPath());
                            if (0 <= itemSize) {
                                if (0 < itemSize) {
                                    item.getFileInfo().size = itemSize;
                                }
                                pendingItems.add(item);
                            } else {
                                logger.d("LatestMediaLoader", "mInitRunnable, file: %s doesn't exist, ignore", item.getLocalPath());
                            }
                        }
                    }
                }

                c.moveToNext();
            }

            return pendingItems;
        }
    }

    /**
     * Sets the item type on queryDto and returns the matching exclude-list category. OTHER and
     * GALLERY leave the type unset and get DOCUMENTS.
     */
    public final ExcludePathsHelper.ContentType queryTypeFor(MediaType mediaType, ListQueryDto queryDto) {
        ExcludePathsHelper.ContentType contentType = ExcludePathsHelper.ContentType.DOCUMENTS;
        if (MediaType.PICTURE == mediaType) {
            queryDto.setTypeOfItem("PICTURE");
            contentType = ExcludePathsHelper.ContentType.PICTURES;

        } else if (MediaType.VIDEO == mediaType) {
            queryDto.setTypeOfItem("MOVIE");
            contentType = ExcludePathsHelper.ContentType.VIDEOS;

        } else if (MediaType.AUDIO == mediaType) {
            queryDto.setTypeOfItem("SONG");
            contentType = ExcludePathsHelper.ContentType.MUSIC;
        }

        return contentType;
    }

    /**
     * Returns the newest item of the type when it is not excluded and its file exists, and null
     * otherwise. Its id is queued in pendingIds before those checks, so checkRunnable still uses
     * it as a boundary.
     */
    public DescriptionItem loadLatestItem(MediaType mediaType) {
        final ListQueryDto queryDto = new ListQueryDto();
        ExcludePathsHelper.ContentType contentType = queryTypeFor(mediaType, queryDto);

        queryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);

        final SortInfoDto sortInfoDto = new SortInfoDto();
        sortInfoDto.sortField = "_id";
        sortInfoDto.sortType = "desc";

        queryDto.setSortInfo(sortInfoDto);
        LatestItemsContainer latestItemsContainer = null;
        try {
            latestItemsContainer = descriptionFactory.getLatestItems(context, queryDto);
        } catch (ModelException e) {
            // a failed query yields no item
        }
        Cursor c = null;
        try {
            if (latestItemsContainer != null &&
                    latestItemsContainer.getTotalCount() > 0) {
                c = latestItemsContainer.getLatestCursor();
                if (c != null) {
                    // Moves to the first row, the newest item under the descending _id sort.
                    c.moveToNext();
                    DescriptionItem item = descriptionFactory.createDescriptionItem(c, queryDto, context, false);
                    if (item != null) {
                        pendingIds.add(item.identifier);

                        if (excludePathsHelper.isDescriptionItemExcluded(item, contentType)) {
                            logger.d("LatestMediaLoader","item {%s} is in exclude list", item.getLocalPath());
                        } else {
                            logger.d("LatestMediaLoader", "item.localPath: %s", item.getLocalPath());
                            long itemSize = getFileSize(item.getLocalPath());
                            // The size is replaced only for a non-empty file; an empty file still
                            // returns the item with its existing size.
                            if (0 < itemSize) {
                                item.getFileInfo().size = itemSize;
                            }

                            // Only a missing file, size -1, rejects the item.
                            if (-1 != itemSize) {
                                return item;
                            } else {
                                logger.d("LatestMediaLoader", "file: %s doesn't exist, ignore!", item.getLocalPath());
                            }
                        }
                    }
                }
            }
        } finally {
            // Runs on every path, including the early return of the item.
            if (latestItemsContainer != null) {
                localDescriptionHelper.closeCursors(latestItemsContainer.cursors);
            } else {
                localDescriptionHelper.closeCursor(c);
            }
        }


        return null;
    }

    /**
     * States returned by checkPendingState for one row. The two older-than states end a scan, the
     * already-pending and already-read states skip the row, and UNKNOWN marks a row to report.
     */
    public enum ItemPendingState {
        CONTAINED_IN_LAST_ID_ARRAY,
        OLDER_THAN_LAST_SESSION_OLDEST,
        OLDER_THAN_APP_LIVE_SESSION,
        ALREAY_IN_PENDING_DB,
        UNKNOWN
    }

    /**
     * Only VIDEO, PICTURE and AUDIO have queries and stores here; OTHER and GALLERY fall through
     * to defaults.
     */
    public enum MediaType {
        VIDEO,
        PICTURE,
        AUDIO,
        OTHER,
        GALLERY
    }

}
