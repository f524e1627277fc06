/*
 * Scans the local search index for items of the restore repository and sorts each into the photo,
 * video, music or document list of a MediaRestoreScanState. An item that already has a local file
 * path is left out of the lists, and a thumbnail save is queued for it instead. doInBackground2
 * builds the state, and onPostExecute2 hands it to the optional GuiCallback. Document extensions
 * are read from configuration once, at construction. Cancellation is checked before each item and
 * empties all four lists.
 */
package com.minonia.android.features.restore;

import androidx.annotation.Nullable;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.restore.model.MediaRestoreScanState;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * allowSubclasses leaves the generated factory open to subclassing.
 */
@AutoFactory(
        allowSubclasses = true
)
public class AllMediaScanTask extends BackgroundTask<MediaRestoreScanState> {

    public final ApiConfigManager apiConfigManager;
    /**
     * Raw Provider that is resolved once at the start of each doInBackground2 run, not at
     * construction.
     */
    public final Provider searchManagerProvider;
    public final GuiCallback guiCallback;
    /**
     * Stores the exception that ended the scan, so onPostExecute2 can pass it to onError. It stays
     * null when the scan finishes without throwing.
     */
    public Exception lastException;
    public final Log log;
    /**
     * Captured once in the constructor, so a configuration change made later is not seen by this
     * task.
     */
    public final String[] documentExtensions;
    public final LocalFileDao localFileDao;
    public final RemoteDescriptionFactory remoteDescriptionFactory;
    public final ThumbnailCacheManager thumbnailCacheManager;
    public final TypeRecognizationUtils typeRecognizationUtils;
    /**
     * Compared for equality with each entry's repository. Entries from any other repository are
     * skipped.
     */
    public final String repositoryName;

    @Inject
    public AllMediaScanTask(@Provided Log log, @Provided ApiConfigManager apiConfigManager, @Provided Provider<SearchManagerImpl> searchManagerProvider, @Provided RemoteDescriptionFactory remoteDescriptionFactory,
                     @Provided ThumbnailCacheManager thumbnailCacheManager, @Provided TypeRecognizationUtils typeRecognizationUtils, @Provided @Named("repository_name_for_restore") String repositoryName, @Provided LocalFileDao localFileDao, @Provided CoroutineContextProvider provider, @Nullable GuiCallback<MediaRestoreScanState> guiCallback) {
        // The coroutine context provider goes to BackgroundTask, which runs doInBackground2 and
        // onPostExecute2.
        super(provider);
        this.apiConfigManager = apiConfigManager;
        this.searchManagerProvider = searchManagerProvider;
        this.remoteDescriptionFactory = remoteDescriptionFactory;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.typeRecognizationUtils = typeRecognizationUtils;
        this.repositoryName = repositoryName;
        this.guiCallback = guiCallback;
        // Looks up the "fileExtensions" configuration and casts it to FileExtensions. A different
        // object type under that key would throw ClassCastException here.
        FileExtensions fileExtensions = (FileExtensions) apiConfigManager.sncConfigProvider.getConfigOrDefault(FileExtensions.class, "fileExtensions");
        this.documentExtensions = fileExtensions.getDocumentExtensions();
        this.localFileDao = localFileDao;
        this.log = log;
    }

    @Override
    public final MediaRestoreScanState doInBackground2() {
        MediaRestoreScanState result = new MediaRestoreScanState();
        try {
            SearchManagerImpl searchManager = (SearchManagerImpl) this.searchManagerProvider.get();
            SearchResult searchResult = searchManager.searchLocal(null);
            // The total counts every search hit, including entries later skipped for another
            // repository. With 10 hits of which 3 belong elsewhere, the scan ends with current 7
            // of total 10.
            result.setTotal(searchResult.totalCount);
            ArrayList<FileNode> items = searchResult.items;
            // Consumes the search result's own list from the front, so the list is empty after a
            // full scan. remove(0) shifts the remaining elements on each call.
            while (!items.isEmpty()) {
                // Checked once per item, before it is taken. On cancel the four lists are cleared,
                // but total and current keep their values.
                if (isCancelled2()) {
                    ((LogImpl) log).w("AllMediaScanTask", "Task cancelled", new Object[0]);
                    result.getPhotosList().clear();
                    result.getVideosList().clear();
                    result.getMusicList().clear();
                    result.getDocumentsList().clear();
                    return result;
                }
                FileNode remoteEntry = items.remove(0);
                // Only entries of the restore repository are scanned
                if (remoteEntry.getRepository() == null || !remoteEntry.getRepository().equals(this.repositoryName)) {
                    continue;
                }
                ((LogImpl) log).d("AllMediaScanTask", "Processing file %d of %d", new Object[]{result.getCurrent(), result.getTotal()});
                final DescriptionItem descriptionItem = remoteDescriptionFactory.createDescriptionItem(remoteEntry, localFileDao);
                scanEntry(result, descriptionItem);
                // Counts only processed restore-repository entries. Because it is incremented
                // after the log line, the first entry logs as "0 of N".
                result.setCurrent(result.getCurrent() + 1);
            }
        } catch (Exception e) {
            ((LogImpl) log).e("AllMediaScanTask", "Failed to restore", e, new Object[0]);
            lastException = e;
        }
        return result;
    }

    @Override
    public final void onPostExecute2(MediaRestoreScanState result) {
        if (guiCallback != null) {
            if (result != null) {
                guiCallback.onSuccess(result);
            } else {
                guiCallback.onError(lastException);
            }
        } else {
            ((LogImpl) log).w("AllMediaScanTask", "callback is null", new Object[0]);
        }
    }

    /**
     * Classes an item as already present exactly when it carries a local file path. The file name
     * and size are only logged and play no part in the decision.
     */
    public final boolean isDuplicate(DescriptionItem item) {
        LogImpl logImpl = (LogImpl) this.log;
        logImpl.d("AllMediaScanTask", "isDuplicateFile: %s, %d", new Object[]{item.fileName, item.contentType.getSize()});
        // A non-null localFilePath is the whole test.
        boolean isDuplicate = item.localFilePath != null;
        logImpl.d("AllMediaScanTask", "isDuplicateFile: %s", isDuplicate);
        return isDuplicate;
    }

    /**
     * Dispatches on the item's runtime type, and the first matching instanceof branch wins. An
     * IllegalArgumentException from isDuplicate is logged, leaves the item out of every list and
     * leaves shouldLoad false.
     */
    public final void scanEntry(MediaRestoreScanState result, final DescriptionItem item) {
        // Becomes true only when an isDuplicate call returns true, which guarantees localFilePath
        // is non-null for the thumbnail request below.
        boolean shouldLoad = false;

        if (item instanceof PictureDescriptionItem) {
            try {
                boolean isDuplicate = isDuplicate(item);
                shouldLoad = isDuplicate;
                if (!isDuplicate) {
                    result.getPhotosList().add(item);
                }
            } catch (IllegalArgumentException e) {
                ((LogImpl) log).d("AllMediaScanTask", "scanEntry error", e);
            }
        } else if (item instanceof MovieDescriptionItem) {
            try {
                boolean isDuplicate = isDuplicate(item);
                shouldLoad = isDuplicate;
                if (!isDuplicate) {
                    result.getVideosList().add(item);
                }
            } catch (IllegalArgumentException e) {
                ((LogImpl) log).d("AllMediaScanTask", "scanEntry error", e);
            }
        } else if (item instanceof SongDescriptionItem) {
            try {
                boolean isDuplicate = isDuplicate(item);
                shouldLoad = isDuplicate;
                if (!isDuplicate) {
                    result.getMusicList().add(item);
                }
            } catch (IllegalArgumentException e) {
                ((LogImpl) log).d("AllMediaScanTask", "scanEntry error", e);
            }
        } else if (item instanceof DocumentDescriptionItem) {
            ((LogImpl) log).d("AllMediaScanTask", "Found document: %s", new Object[]{item.fileName});
            boolean supported = false;
            // The extension is taken after the last dot. "report.PDF" yields "PDF", which matches
            // a configured "pdf" because the comparison ignores case. A name with no dot is never
            // supported.
            int pos = item.fileName.lastIndexOf('.');
            if (-1 != pos) {
                final String extension = item.fileName.substring(pos + 1);

                // Stops at the first matching extension, so each document is added at most once.
                for (final String documentExtension : documentExtensions) {
                    if (extension.equalsIgnoreCase(documentExtension)) {
                        ((LogImpl) log).d("AllMediaScanTask", "Found document with supported extension: %s", item.fileName);
                        try {
                            boolean isDuplicate = isDuplicate(item);
                            shouldLoad = isDuplicate;
                            if (!isDuplicate) {
                                result.getDocumentsList().add(item);
                            }
                        } catch (IllegalArgumentException e) {
                            ((LogImpl) log).d("AllMediaScanTask", "scanEntry error", e);
                        }
                        supported = true;
                        break;
                    }
                }
            }
            // Unsupported documents are only logged. They are added to no list and get no
            // thumbnail.
            if (!supported) {
                ((LogImpl) log).d("AllMediaScanTask", "Found document without supported extension: %s", item.fileName);
            }
        } else if (item instanceof NotSupportedDescriptionItem) {
            ((LogImpl) log).w("AllMediaScanTask", "NotSupportedDescriptionItem: %s, %s, %s", new Object[]{item.fileName, "DOCUMENT", item.buildContentUrl(apiConfigManager)});
        } else {
            // Any other DescriptionItem subtype throws. The exception is caught in
            // doInBackground2, which ends the whole scan with the lists gathered so far.
            throw new RuntimeException("Unhandled descriptionItem class: %s".concat(item.getClass().getName()));
        }

        // Thumbnails are saved only for items found to be duplicates
        if (shouldLoad) {
            // Requests a SAVE of the thumbnail from the item's existing local file. The value type
            // comes from the item's extension.
            thumbnailCacheManager.submitRequest(new ThumbnailCacheManagerImpl.ValueLoadRequest(item.getThumbnailKey(), this.typeRecognizationUtils.recognizeValueType(item.extension),
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, item.localFilePath, null, localFileDao));
        }
    }

}
