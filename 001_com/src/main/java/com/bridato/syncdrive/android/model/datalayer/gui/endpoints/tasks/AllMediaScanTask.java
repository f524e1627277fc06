/*
 * Scans the remote file listing of one repository and sorts restorable items into the picture,
 * movie, song and document lists of a MediaRestoreScanState, then hands that state to a
 * GuiCallback. doInBackground runs scanFiles, which builds a map from name:size keys to local
 * paths the first time it needs one and passes each remote description item to scanEntry.
 * scanEntry files the item by its type. Items already present locally are left out of the lists,
 * and a thumbnail save is queued for the matching local path instead. onPostExecute passes the
 * state to deliverResult, and the exception field is what carries a scan failure across to that
 * delivery.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.LocalDescriptionItemsUtils;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * Implements ALL MEDIA scan task
 */
public class AllMediaScanTask extends AbstractRestoreTask<Void, Void, MediaRestoreScanState> {

    /**
     * Held as a provider so the search manager is obtained only when scanFiles runs.
     */
    public final Provider<SearchManagerImpl> searchManagerProvider;
    public final RemoteDescriptionFactory remoteDescriptionFactory;
    public final LocalDescriptionItemsUtils localDescriptionItemsUtils;
    /**
     * Resolved with get() again for every duplicate found in scanEntry, not once per task.
     */
    public final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    public final TypeRecognizationUtils typeRecognizationUtils;
    public final LocalFileDao localFileDao;

    /**
     * Only remote nodes whose repository equals this value are scanned; a node with a null
     * repository is skipped.
     */
    public final String repositoryName;
    public final GuiCallback<MediaRestoreScanState> callback;
    /**
     * Read once from the config manager in the constructor. The document extension compared
     * against it is the text after the last dot, so an entry written with a leading dot would
     * never match.
     */
    public final String[] supportedExtensions;
    /**
     * Set by scanFiles when the scan aborts and read by deliverResult; it stays null after a scan
     * that ran to the end.
     */
    public Exception exception;

    @Inject
    public AllMediaScanTask(Log log, LooperUtils looperUtils, ApiConfigManager configManager,
                            Provider<SearchManagerImpl> searchManagerProvider,
                            RemoteDescriptionFactory remoteDescriptionFactory,
                            LocalDescriptionItemsUtils localDescriptionItemsUtils,
                            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
                            TypeRecognizationUtils typeRecognizationUtils,
                            @Named("repository_name_for_restore") String repositoryName,
                            LocalFileDao localFileDao, GuiCallback<MediaRestoreScanState> callback) {
        super(log, looperUtils, configManager);
        this.searchManagerProvider = searchManagerProvider;
        this.remoteDescriptionFactory = remoteDescriptionFactory;
        this.localDescriptionItemsUtils = localDescriptionItemsUtils;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.typeRecognizationUtils = typeRecognizationUtils;
        this.repositoryName = repositoryName;
        this.callback = callback;
        supportedExtensions = configManager.getDocumentExtensions();
        this.localFileDao = localFileDao;
    }

    /**
     * scanFiles gets its state only from this method, so a subclass can supply a different state
     * object.
     */
    public MediaRestoreScanState createState() {
        return new MediaRestoreScanState();
    }

    @Override
    public MediaRestoreScanState doInBackground(Void... params) {
        final MediaRestoreScanState state = scanFiles();
        return state;
    }

    /**
     * Searches the client sync copy of the remote items with no filters and keeps only items of
     * the configured repository. It
     * sorts them into pictures, movies, songs and documents, skipping items already present
     * locally. Any exception stops the loop and is stored in exception, but the partial state is
     * still returned.
     */
    public MediaRestoreScanState scanFiles() {
        final MediaRestoreScanState state = createState();
        try {
            final SearchManagerImpl searchManager = searchManagerProvider.get();
            SearchResult remoteScanResult = searchManager.searchLocal(null);
            // This is the search's count of all results. It can exceed processedCount when items
            // belong to other repositories, have no description item, or are skipped after
            // cancellation.
            state.setTotalCount(remoteScanResult.totalCount);
            // Built lazily on the first item that yields a description item, so prepareLocalItems
            // is not called when nothing in the repository matches. If two local files share a
            // name and size, the later put overwrites the earlier one and only its path is kept.
            HashMap<String, String> localItemsMap = null;
            if (!remoteScanResult.items.isEmpty()) {
                for (FileNode fileNode : (List<FileNode>) remoteScanResult.items) {
                    // Cancellation is checked per item: the loop keeps iterating but skips every
                    // remaining node, so the partial state is still returned.
                    if (!isCancelled() && fileNode.getRepository() != null
                            && fileNode.getRepository().equals(repositoryName)) {
                        log.debug("AllMediaScanTask", "Processing file %d of %d", state.getProcessedCount(),
                                state.getTotalCount());
                        final DescriptionItem descriptionItem =
                                remoteDescriptionFactory.createDescriptionItem(fileNode, localFileDao);
                        // Nodes for which the factory returns null are neither scanned nor
                        // counted.
                        if (descriptionItem != null) {
                            if (localItemsMap == null) {
                                localItemsMap = new HashMap<>();
                                final List<DescriptionItem> localItems = localDescriptionItemsUtils.prepareLocalItems(true);
                                if (localItems != null) {
                                    for (DescriptionItem localItem : localItems) {
                                        // createKey2 throws IllegalArgumentException for a local
                                        // item with a null name or a negative size. Nothing
                                        // catches it per item here, so it reaches the outer catch
                                        // and ends the whole scan.
                                        localItemsMap.put(createKey2(localItem), localItem.getLocalPath());
                                    }
                                }
                            }
                            scanEntry(state, localItemsMap, descriptionItem);
                            // Counted after scanEntry whether the item was added, skipped as a
                            // duplicate, or only logged as unsupported or as a document without a
                            // supported extension.
                            state.setProcessedCount(state.getProcessedCount() + 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends the loop here, including the RuntimeException that scanEntry
            // throws for an unknown item class.
            exception = e;
        }
        return state;
    }

    @Override
    public void onPostExecute(MediaRestoreScanState state) {
        deliverResult(state);
    }

    /**
     * Files one remote item by its description class. For pictures, movies, songs and supported
     * documents, an IllegalArgumentException from createKey2 is logged, and the item is dropped
     * with no thumbnail request because duplicate stays false. localItemsMap must be non-null,
     * which scanFiles ensures before calling.
     */
    public final void scanEntry(
            MediaRestoreScanState state,
            HashMap<String, String> localItemsMap,
            DescriptionItem item) {

        boolean duplicate = false;

        if (item instanceof PictureDescriptionItem) {
            try {
                duplicate = isDuplicate(localItemsMap.keySet(), item);
                if (!duplicate) {
                    state.getPictures().add(item);
                }
            } catch (IllegalArgumentException e) {
                log.debug("AllMediaScanTask", "scanEntry error", new Object[]{e});
            }
        } else if (item instanceof MovieDescriptionItem) {
            try {
                duplicate = isDuplicate(localItemsMap.keySet(), item);
                if (!duplicate) {
                    state.getMovies().add(item);
                }
            } catch (IllegalArgumentException e) {
                log.debug("AllMediaScanTask", "scanEntry error", new Object[]{e});
            }
        } else if (item instanceof SongDescriptionItem) {
            try {
                duplicate = isDuplicate(localItemsMap.keySet(), item);
                if (!duplicate) {
                    state.getSongs().add(item);
                }
            } catch (IllegalArgumentException e) {
                log.debug("AllMediaScanTask", "scanEntry error", new Object[]{e});
            }
        } else if (item instanceof DocumentDescriptionItem) {
            log.debug("AllMediaScanTask", "Found document: %s",
                    item.getFileName());
            boolean documentWithSupportedExtensionFound = false;
            // The extension is the text after the last dot and is compared case-insensitively: for
            // Report.PDF it is PDF, which matches a configured pdf. A name without a dot is never
            // added.
            final int pos = item.getFileName().lastIndexOf('.');
            if (-1 != pos) {
                final String extension = item.getFileName().
                        substring(pos + 1);
                for (String supportedExtension : supportedExtensions) {
                    if (extension.equalsIgnoreCase(supportedExtension)) {
                        documentWithSupportedExtensionFound = true;
                        log.debug("AllMediaScanTask",
                                "Found document with supported extension: %s", item.getFileName());
                        try {
                            duplicate = isDuplicate(localItemsMap.keySet(), item);
                            if (!duplicate) {
                                state.getDocuments().add(item);
                            }
                        } catch (IllegalArgumentException e) {
                            log.debug("AllMediaScanTask", "scanEntry error", new Object[]{e});
                        }
                        // The first matching extension ends the search, so a document is checked
                        // and added at most once.
                        break;
                    }
                }
            }
            if (!documentWithSupportedExtensionFound) {
                log.debug("AllMediaScanTask", "Found document without supported extension: %s",
                        item.getFileName());
            }
        } else if (item instanceof NotSupportedDescriptionItem) {
            // Unsupported items are only logged; they go into no list.
            log.warn("AllMediaScanTask",
                    "NotSupportedDescriptionItem: %s, %s, %s",
                    item.getFileName(), item.getCategory(),
                    item.buildContentUrl(configManager));
        } else {
            // Thrown out of scanEntry for any other class; scanFiles catches it and stops the
            // scan.
            throw new RuntimeException("Unhandled descriptionItem class: %s"
                    + item.getClass().getName()
            );
        }

        // duplicate is true only when isDuplicate succeeded and found the key, so the lookup below
        // uses a key that is in the map.
        if (duplicate) {
            // Already present locally: save the remote thumbnail for the local file
            final String key = localItemsMap.get(createKey2(item));
            // The value type is derived from the remote item's extension field.
            final ThumbnailCacheManagerImpl.ValueLoadRequest saveRequest =
                    new ThumbnailCacheManagerImpl.ValueLoadRequest(item.getThumbnailKey(),
                            typeRecognizationUtils.recognizeValueType(item.extension),
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                            key, null, localFileDao);
            thumbnailCacheManagerProvider.get().submitRequest(saveRequest);
        }
    }

    /**
     * Checks whether the key (name:length) of the given description item
     * is contained in the given set of keys of local files.
     *
     * @return Returns true if the key of descriptionItem is in keys, false otherwise.
     */
    public final boolean isDuplicate(Set<String> keys, DescriptionItem descriptionItem) {
        log.debug("AllMediaScanTask", "isDuplicateFile: %s, %d", descriptionItem.getFileName(),
                descriptionItem.getSize());
        // Example: photo.jpg of 45677 bytes matches any local file named photo.jpg with that size,
        // whatever its folder, because the key holds no path; the same name with another size does
        // not match.
        final boolean result = keys.contains(createKey2(descriptionItem));
        log.debug("AllMediaScanTask", "isDuplicateFile: %s", result);
        return result;
    }

    /**
     * onError is reached only for a null state, which scanFiles never returns with the createState
     * shown here. So a failed scan still arrives at onSuccess with partial results, and only the
     * exception field tells it apart.
     */
    public void deliverResult(MediaRestoreScanState state) {
        if (callback != null) {
            if (state != null) {
                callback.onSuccess(state);
            } else {
                callback.onError(exception);
            }
        } else {
            log.warn("AllMediaScanTask", "callback is null");
        }
    }

    /**
     * <p>
     * Creates a key from name and length.
     * </p>
     * <p>
     * If name is null or length is negative
     * an IllegalArgumentException is thrown.
     * </p>
     * <p>
     * key is created like name:length like:
     * photo.jpg:45677
     * </p>
     *
     * @return Returns the created key.
     */
    public final String createKey2(DescriptionItem descriptionItem) {
        final String name = descriptionItem.getFileName();
        if (name == null) {
            throw new IllegalArgumentException("name == null");
        } else {
            final long length = descriptionItem.getSize();
            // A size of 0 is accepted, so empty.txt of 0 bytes gives empty.txt:0; only negative
            // sizes throw.
            if (0 > length) {
                throw new IllegalArgumentException("length < 0");
            } else {
                final String result = name + ":" + length;
                log.verbose("AllMediaScanTask",
                        "createKey(name=\"%s\", length=%d, result=%s",
                        name, length, result);
                return result;
            }
        }
    }
}
