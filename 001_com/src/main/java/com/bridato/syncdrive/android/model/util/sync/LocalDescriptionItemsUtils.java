/*
 * Collects the local media and document items that a backup would consider. prepareLocalItems
 * walks the sync setting keys in order. For each setting that is enabled and whose type is also
 * enabled in the API config, it sets the query's item type and then either reads description rows
 * through loadItemsFromCursor (photos, videos, music) or runs a file-browser search (documents). A
 * non-full sync loads exclude paths first, honours user cancellation and filters excluded items; a
 * full sync skips all three. Every setting appends to one shared list, which stays null until some
 * setting passes the enabled check.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelHandler;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowserImplFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionHelper;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class LocalDescriptionItemsUtils {

    public final Log log;
    public final ExcludePathsHelper excludePathsHelper;
    public final SyncConfigurationPrefHelper prefHelper;
    public final ApiConfigManager apiConfigManager;
    public final LocalDescriptionFactory descriptionFactory;
    public final LocalDescriptionHelper descriptionHelper;
    public final FileFactory fileFactory;
    /**
     * Source of the user-cancel flag, which is checked per cursor row and by the document search
     * on non-full syncs.
     */
    public final SyncState syncState;
    public final LocalFileBrowserImplFactory fileBrowserFactory;
    public final SyncUtils syncUtils;
    public final Context context;

    @Inject
    public LocalDescriptionItemsUtils(Log log, ExcludePathsHelper excludePathsHelper, SyncConfigurationPrefHelper prefHelper, ApiConfigManager apiConfigManager, LocalDescriptionFactory descriptionFactory, LocalDescriptionHelper descriptionHelper, FileFactory fileFactory, SyncState syncState, LocalFileBrowserImplFactory fileBrowserFactory, SyncUtils syncUtils, Context context) {
        this.log = log;
        this.excludePathsHelper = excludePathsHelper;
        this.prefHelper = prefHelper;
        this.apiConfigManager = apiConfigManager;
        this.descriptionFactory = descriptionFactory;
        this.descriptionHelper = descriptionHelper;
        this.fileFactory = fileFactory;
        this.syncState = syncState;
        this.fileBrowserFactory = fileBrowserFactory;
        this.syncUtils = syncUtils;
        this.context = context;
    }

    public List<DescriptionItem> prepareLocalItems(boolean fullSync) throws ModelException {
        log.info("LocalDescriptionItemsUtils", "prepareLocalItems start", new Object[0]);
        ListQueryDto listQuery = createQuery();
        // Kept null until the first enabled setting is met, so a non-full sync with no enabled
        // settings returns null.
        List<DescriptionItem> localItems = null;
        // Exclusions are loaded only for a non-full sync, because a full sync never consults
        // isDescriptionItemExcluded.
        if (!fullSync) {
            this.excludePathsHelper.loadExcludePaths();
        }
        for (int i = 0; i < SyncConfigurationPrefHelper.allSyncSettingKeys.length; i++) {
            String settingName = SyncConfigurationPrefHelper.allSyncSettingKeys[i];
            log.info("LocalDescriptionItemsUtils", "prepareLocalItems - setting name: %s", settingName);
            // A full sync treats every setting key as enabled.
            if (fullSync || this.prefHelper.isSettingEnabled(settingName)) {
                this.log.info("LocalDescriptionItemsUtils", "prepareLocalItems - entering for i = %d, %s", Integer.valueOf(i), settingName);
                if (localItems == null) {
                    localItems = createItemList();
                }
                this.log.info("LocalDescriptionItemsUtils", "setItemTypeForQuery", new Object[0]);
                // Each media setting also needs its API-config switch. When that switch is off,
                // continue skips the setting, but the list created above stays allocated and can
                // come back empty.
                if ("photos.sync".equals(settingName)) {
                    if (this.apiConfigManager.isPhotoSyncEnabled()) {
                        listQuery.setTypeOfItem("PICTURE");
                    } else {
                        continue;
                    }
                } else if ("videos.sync".equals(settingName)) {
                    if (this.apiConfigManager.isVideoSyncEnabled()) {
                        listQuery.setTypeOfItem("MOVIE");
                    } else {
                        continue;
                    }
                } else if ("music.sync".equals(settingName)) {
                    if (this.apiConfigManager.isMusicSyncEnabled()) {
                        listQuery.setTypeOfItem("SONG");
                    } else {
                        continue;
                    }
                } else if ("document.sync".equals(settingName) && this.apiConfigManager.isDocumentSyncEnabled()) {
                    listQuery.setTypeOfItem("DOCUMENT");
                } else if (!"document.sync".equals(settingName)) {
                    // contacts, messages and call logs have no media type to query
                    continue;
                }
                this.log.info("LocalDescriptionItemsUtils", "setItemTypeForQuery result: %s", listQuery.getTypeOfItem());
                if (!"document.sync".equals(settingName)) {
                    // Only photos, videos and music get here; DOCUMENTS is the exclusion type's
                    // default.
                    ExcludePathsHelper.ContentType contentType = ExcludePathsHelper.ContentType.DOCUMENTS;
                    // Maps the setting to its exclusion type, for example "videos.sync" becomes
                    // VIDEOS and "music.sync" becomes MUSIC.
                    if ("photos.sync".equals(settingName)) {
                        contentType = ExcludePathsHelper.ContentType.PICTURES;
                    } else if ("videos.sync".equals(settingName)) {
                        contentType = ExcludePathsHelper.ContentType.VIDEOS;
                    } else if ("music.sync".equals(settingName)) {
                        contentType = ExcludePathsHelper.ContentType.MUSIC;
                    }
                    this.log.info("LocalDescriptionItemsUtils", "getExcludeContentTypeForSetting result: %s", contentType.toString());
                    // Appends into the shared list. Duplicates are removed by file name only
                    // within one cursor pass, so a photo and a video with the same name can both
                    // end up in the list.
                    loadItemsFromCursor(localItems, listQuery, contentType, fullSync);
                } else {
                    this.log.info("LocalDescriptionItemsUtils", "getLocalDocs start", new Object[0]);
                    // The cancel handler reports a cancel only on non-full syncs, so during a full
                    // sync the search cannot be stopped by the user flag.
                    List<DescriptionItem> docs = this.fileBrowserFactory.create(new CancelHandler() {
                        @Override
                        public boolean isCancelled() {
                            return !fullSync && syncState.isCancelledByUser();
                        }
                    }, true).search2((ListQueryDto) null);
                    // Cancellation is checked again after the search. On cancel, the found
                    // documents are dropped and SyncUtils is told, but media items already in the
                    // list are kept.
                    if (fullSync || !this.syncState.isCancelledByUser()) {
                        this.log.warn("LocalDescriptionItemsUtils", "all document files count=%d", Integer.valueOf(docs.size()));
                    } else {
                        onSyncCancelled();
                        this.log.warn("LocalDescriptionItemsUtils", "fileBrowser.search() was cancelledByUser");
                        docs = null;
                    }
                    if (docs != null) {
                        localItems.addAll(docs);
                    }
                    // Only this path turns an empty list into null. A run that skips the document
                    // step can therefore return an empty non-null list.
                    if (localItems.isEmpty()) {
                        localItems = null;
                    }
                    // documents are the last setting handled
                    break;
                }
            }
        }
        this.log.info("LocalDescriptionItemsUtils", "prepareLocalItems end", new Object[0]);
        return localItems;
    }

    /**
     * This and createQuery are public and non-final, so a subclass can supply its own list or
     * query.
     */
    public List<DescriptionItem> createItemList() {
        return new ArrayList();
    }

    public ListQueryDto createQuery() {
        return new ListQueryDto();
    }

    /**
     * Appends to localItems the rows from a query for toQuery's type that have a local path, pass
     * the exclusion check and have a name not already taken in this call. The cursor is closed on
     * every path.
     */
    public void loadItemsFromCursor(List<DescriptionItem> localItems, ListQueryDto toQuery, ExcludePathsHelper.ContentType contentType, boolean fullSync) {
        this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor start", new Object[0]);
        Cursor managedCursor = null;
        // A failed query is only logged and leaves the cursor null, so no rows are added and the
        // method ends after the finally block.
        try {
            managedCursor = this.descriptionFactory.queryCursor(this.context, toQuery);
        } catch (ModelException e) {
            this.log.info("LocalDescriptionItemsUtils", "e: %s", e.getMessage());
        }
        try {
            if (managedCursor != null && managedCursor.getCount() > 0) {
                this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor cursor size: %d", Integer.valueOf(managedCursor.getCount()));
                // Moves from before the first row onto the first row; the loop below then runs
                // until the cursor passes the last row.
                managedCursor.moveToNext();
                Set<String> uniqueNamesSet = new HashSet<>();
                while (!managedCursor.isAfterLast()) {
                    // Cancellation is checked before each row, so a non-full sync stops partway
                    // and keeps the items already appended.
                    if (fullSync || !this.syncState.isCancelledByUser()) {
                        DescriptionItem item = this.descriptionFactory.createDescriptionItem(managedCursor, toQuery, this.context, false);
                        // Rows with no item or an empty path are skipped, but the cursor still
                        // advances at the end of this branch.
                        if (item != null && !TextUtils.isEmpty(item.getLocalFilePath())) {
                            this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor description item has local file path", new Object[0]);
                            if (fullSync || !this.excludePathsHelper.isDescriptionItemExcluded(item, contentType)) {
                                // The size stays -1 when the file is missing, and only a positive
                                // real size overrides the item's size. A 2048-byte file sets size
                                // to 2048, while a missing or empty file keeps the size the item
                                // already had.
                                long fileSize = -1;
                                File file = this.fileFactory.create(item.getLocalFilePath());
                                if (file.exists()) {
                                    fileSize = file.length();
                                }
                                this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor item real size: %d", Long.valueOf(fileSize));
                                if (0 < fileSize) {
                                    item.getFileInfo().size = fileSize;
                                }
                                // The first row with a given file name wins: two rows both named
                                // IMG_1.jpg in different folders add only the first.
                                if (!uniqueNamesSet.contains(item.getFileName())) {
                                    this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor item is not in unique names set", new Object[0]);
                                    localItems.add(item);
                                    uniqueNamesSet.add(item.getFileName());
                                }
                            }
                        }
                        managedCursor.moveToNext();
                    } else {
                        this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor cancelled by user", new Object[0]);
                        onSyncCancelled();
                        // This return still passes through the finally block below.
                        this.descriptionHelper.closeCursor(managedCursor);
                        return;
                    }
                }
                this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor cursor loop end", new Object[0]);
            }
        } finally {
            this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor close cursor", new Object[0]);
            this.descriptionHelper.closeCursor(managedCursor);
        }
        this.log.info("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor end", new Object[0]);
    }

    /**
     * Called from both the cursor loop and the document branch whenever a non-full sync sees a
     * user cancel.
     */
    public void onSyncCancelled() {
        this.log.info("LocalDescriptionItemsUtils", "Sync was cancelled!", new Object[0]);
        this.syncUtils.onBackUpCancelled();
    }
}
