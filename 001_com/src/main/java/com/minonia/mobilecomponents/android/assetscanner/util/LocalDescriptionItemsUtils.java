/*
 * Turns rows of a media cursor into asset folder items for one list query, keeping those every
 * filter accepts, and reports them to the scanner's observer store in batches of 100 while also
 * returning the full list. prepareLocalItems times and logs the work and delegates to
 * loadDescriptionItemsFromCursor, which loads the cursor through the description factory, builds
 * one item per row, sets its type from the query, drops duplicates by name and closes the cursor
 * through the helper whatever happens. A failed load or SQLite error yields an empty list.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImplFactory;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.manager.AbstractMediaAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class LocalDescriptionItemsUtils {
    public final Log log;
    public final LocalDescriptionFactory localDescriptionFactory;
    public final LocalDescriptionHelper localDescriptionHelper;
    public final LocalFileBrowserImplFactory localFileBrowserImplFactory;
    public final Context context;

    @Inject
    public LocalDescriptionItemsUtils(Log log, LocalDescriptionFactory localDescriptionFactory,
                                      LocalDescriptionHelper localDescriptionHelper,
                                      LocalFileBrowserImplFactory localFileBrowserImplFactory,
                                      Context context) {
        this.log = log;
        this.localDescriptionFactory = localDescriptionFactory;
        this.localDescriptionHelper = localDescriptionHelper;
        this.localFileBrowserImplFactory = localFileBrowserImplFactory;
        this.context = context;
    }

    private static final String LOG_TAG = "LocalDescriptionItemsUtils";

    /**
     * Loads the local assets for the given query.
     * Items rejected by any of the given filters are skipped.
     *
     * @return List of local assets
     */
    public final List<AssetFolderItem> prepareLocalItems(
            final ListQueryDto listQueryDto,
            final List<? extends FolderItemValidating> filterLocal,
            final AbstractMediaAssetScanner scanner) {

        // Start time for the elapsed milliseconds logged at the end.
        long startTime = System.currentTimeMillis();
        log.d(LOG_TAG, "prepareLocalItems start for: %s", listQueryDto.query);
        List<AssetFolderItem> result = loadDescriptionItemsFromCursor(listQueryDto, filterLocal, scanner);
        log.d(LOG_TAG, "prepareLocalItems end for: %s, list size: %d, t: %dms", listQueryDto.query,
                result.size(), (System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * Exact, case-sensitive match on the query string: PICTURE gives 32, MOVIE 64, SONG 16, and
     * anything else, such as PICTURE_ITEM, gives 4; a null query throws.
     */
    public static void assignItemType(final ListQueryDto listQueryDto, AssetFolderItem localAssetItem) {

        if(listQueryDto.query.equals("PICTURE")) {
            localAssetItem.type = 32L;
        }
        else if(listQueryDto.query.equals("MOVIE")) {
            localAssetItem.type = 64L;
        }
        else if(listQueryDto.query.equals("SONG")) {
            localAssetItem.type = 16L;
        }
        else {
            localAssetItem.type = 4L;
        }
    }

    /**
     * Queries the cursor for the given query and loops through it loading in the local assets,
     * reporting them to the scanner's observers in batches.
     * Items rejected by any of the given filters are skipped.
     *
     * @return List of Local Assets
     */
    private List<AssetFolderItem> loadDescriptionItemsFromCursor(final ListQueryDto listQueryDto,
                                                        final List<? extends FolderItemValidating> filterLocal,
                                                        final AbstractMediaAssetScanner scanner) {
        log.d(LOG_TAG, "loadDescriptionItemsFromCursor start");

        Cursor cursor;
        try {
            // An AssetException is logged and treated like a null cursor, so the method ends with
            // an empty list instead of throwing.
            cursor = localDescriptionFactory.loadCursor(context, listQueryDto);
        } catch (AssetException e) {
            log.d(LOG_TAG, "e: %s", e.getMessage());
            cursor = null;
        }

        try {
            // The cursor could be null if the query fails
            if (cursor != null && cursor.getCount() > 0) {
                // Sized for every row, though filtered and duplicate rows make the result smaller.
                List<AssetFolderItem> result = new ArrayList<>(cursor.getCount());

                log.d(LOG_TAG,"loadDescriptionItemsFromCursor cursor size: %d", cursor.getCount());

                // position on the first row
                cursor.moveToNext();

                // Names already added; a later row with the same name is dropped even if its URI
                // differs.
                Set<String> processedItems = new HashSet<>();
                final ArrayList<AssetFolderItem> filesBatchList = new ArrayList<>(100);
                AssetObserverStore observerStore = scanner.getAssetObserverStore();

                // move to each row in the cursor
                while(!cursor.isAfterLast()) {

                    // A null item from the factory skips the row.
                    final AssetFolderItem localItem = localDescriptionFactory.createFolderItem(cursor, listQueryDto);
                    if (null!=localItem) {

                        // The type is set before the filters run, so filters see the query-derived
                        // type.
                        assignItemType(listQueryDto, localItem);

                        // Items without a URI are never returned or reported.
                        if (localItem.uri != null) {
                            // only add items that every filter accepts
                            boolean validLocalItem = true;

                            // An empty filter list accepts every item; the first rejecting filter
                            // stops the loop.
                            for (FolderItemValidating filterItem : filterLocal) {

                                if (!filterItem.isValid(localItem)) {

                                    validLocalItem = false;
                                    break;
                                }

                            }
                            if (validLocalItem && !processedItems.contains(localItem.name)){

                                result.add(localItem);
                                processedItems.add(localItem.name);
                                filesBatchList.add(localItem);
                                // report found items in batches of 100
                                if (filesBatchList.size() >= 100) {
                                    // A copy goes to the observers so clearing the batch list does
                                    // not empty what they received; for example 250 accepted items
                                    // are reported as 100, 100, then 50 after the loop.
                                    final ArrayList<AssetFolderItem> processingList = new ArrayList<>(filesBatchList);
                                    observerStore.onFolderItemsFound(scanner, processingList);
                                    filesBatchList.clear();
                                }
                            }
                        }
                    }

                    // Advances even for skipped rows; without it the loop would never end.
                    cursor.moveToNext();
                }

                if(!filesBatchList.isEmpty()) {
                    // The last partial batch is passed without a copy since the list is not
                    // touched again.
                    observerStore.onFolderItemsFound(scanner, filesBatchList);
                }

                log.d(LOG_TAG, "loadDescriptionItemsFromCursor cursor loop end, size: %d", result.size());
                return result;
            }
        } catch (SQLiteException e) {
            // Items reported before the error stay reported, but the caller gets an empty list.
            log.e(LOG_TAG, "loadDescriptionItemsFromCursor SQLiteException:", e);
        } finally {

            log.d(LOG_TAG, "loadDescriptionItemsFromCursor close cursor");
            // Runs on every path, including when loading failed and the cursor is null, so the
            // helper receives null then.
            localDescriptionHelper.closeCursor(cursor);
        }
        log.d(LOG_TAG, "loadDescriptionItemsFromCursor end, size: 0");

        // Reached for a null or empty cursor and after an SQLite error; this list cannot be
        // modified, unlike the ArrayList returned on success.
        return Collections.emptyList();
    }
}
