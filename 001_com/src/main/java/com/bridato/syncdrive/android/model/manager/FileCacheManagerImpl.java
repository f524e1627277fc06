/*
 * Keeps an in-memory LRU index of the files in the preview cache directory, weighted by file
 * length. It deletes a cached file from disk when its entry is removed, evicted or replaced by a
 * different file. buildPreviewCache() wipes the directory when the stored preview image version is
 * older than PREVIEW_IMAGE_VERSION; otherwise it scans the directory and puts one entry per
 * regular file. Either way it then marks the cache ready and wakes threads waiting on lock.
 * clear() evicts every entry, which sends each one through entryRemoved.
 */
package com.bridato.syncdrive.android.model.manager;

import android.content.SharedPreferences;

import androidx.collection.LruCache;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.manager.dto.FileCacheInfo;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileCacheManagerImpl extends LruCache<String, FileCacheInfo> implements FileCacheManager {

    public final Log log;
    public final FileFactory fileFactory;
    public final String cacheDirectory;
    public final PreferenceManager preferenceManager;
    public final Object lock = new Object();
    public final TextUtils textUtils;
    public final DataStorage dataStorage;
    /**
     * CACHE_UNKNOWN until buildPreviewCache() finishes, then CACHE_READY; it is written under
     * lock.
     */
    public int cacheStatus = CACHE_UNKNOWN;

    private static final int CACHE_UNKNOWN = 1;
    private static final int CACHE_READY = 3;

    /**
     * A stored version below this value makes buildPreviewCache() discard the existing cache.
     * Example: a stored 3 is less than 4, so the directory is cleared and "4" is saved.
     */
    private static final int PREVIEW_IMAGE_VERSION = 4;

    @Inject
    public FileCacheManagerImpl(Log log, FileFactory fileFactory, DataStorage dataStorage,
                                DeviceProperties deviceProperties, PreferenceManager preferenceManager,
                                TextUtils textUtils, ThreadUtils threadUtils) {
        // The max size is compared with the sum of sizeOf values, which are file lengths, so the
        // device preview cache size acts as a byte budget; the long is narrowed to int.
        super(Long.valueOf(deviceProperties.getPreviewCacheSize()).intValue());
        this.log = log;
        this.fileFactory = fileFactory;
        this.preferenceManager = preferenceManager;
        this.textUtils = textUtils;
        this.dataStorage = dataStorage;
        cacheDirectory = dataStorage.getPreviewCacheDirectory();
    }

    @Override
    public void entryRemoved(boolean evicted, String key, FileCacheInfo oldValue, FileCacheInfo newValue) {
        log.debug("FileCacheManagerImpl", "+entryRemoved(%s)", oldValue);
        // Only entries whose mFolderName equals cacheDirectory as an exact string have their file
        // deleted.
        if (android.text.TextUtils.equals(oldValue.mFolderName, cacheDirectory)) {
            // Removal or eviction (newValue null) deletes the file. A replacement deletes it only
            // if the new entry has a different file name or size, and putting the same object
            // again deletes nothing.
            boolean updateOccurred = (newValue == null);
            if (oldValue != newValue && newValue != null) {
                updateOccurred = !android.text.TextUtils.equals(oldValue.mCacheFileName, newValue.mCacheFileName) || (oldValue.mFileSize != newValue.mFileSize);
            }
            if (updateOccurred) {
                new File(oldValue.mCacheFileName).delete();
                log.debug("FileCacheManagerImpl", "entryRemoved(%s) file delete", oldValue);
            }
        }
        log.debug("FileCacheManagerImpl", "-entryRemoved(%s)", oldValue);
    }

    @Override
    public int sizeOf(String key, FileCacheInfo value) {
        // Entry weight is the file length in bytes, cast to int.
        return (int) value.mFileSize;
    }

    @Override
    public void clear() {
        // A target of -1 is below any possible size, so LruCache evicts every entry, and each file
        // is deleted through entryRemoved.
        trimToSize(-1);
    }

    public final void buildPreviewCache() {
        synchronized (lock) {
            int currentVersion = preferenceManager.getPreviewImageVersion();
            if (PREVIEW_IMAGE_VERSION > currentVersion) {
                // On this path no entries are indexed; the directory is only cleared.
                dataStorage.clearPreviewCache(false);
                String version = String.valueOf(PREVIEW_IMAGE_VERSION);
                SharedPreferences.Editor editor = preferenceManager.getSharedPreferences().edit();
                editor.putString("preview_image_version", version);
                editor.apply();
                log.debug("FileCacheManagerImpl", "buildPreviewCache, data is no longer valid, clear, current: %d, valid: %d", currentVersion, PREVIEW_IMAGE_VERSION);
            } else {
                try {
                    File rootFolder = new File(cacheDirectory);
                    if (rootFolder.exists() && rootFolder.isDirectory()) {
                        File[] files = rootFolder.listFiles();
                        log.debug("FileCacheManagerImpl", "buildPreviewCache, files.size: %d", files.length);
                        for (File file : files) {
                            if (file.isFile()) {
                                FileCacheInfo fileCacheInfo = new FileCacheInfo();
                                fileCacheInfo.mFileName =  file.getName();
                                fileCacheInfo.mCacheFileName = file.getAbsolutePath();
                                if (!android.text.TextUtils.isEmpty(fileCacheInfo.mCacheFileName)) {
                                    // The folder is the path up to and including the last '/'.
                                    // Example: "/data/cache/a.jpg" has its last '/' at index 11,
                                    // which gives "/data/cache/".
                                    int folderIndex = fileCacheInfo.mCacheFileName.lastIndexOf('/');
                                    if (-1 != folderIndex) {
                                        fileCacheInfo.mFolderName = fileCacheInfo.mCacheFileName.substring(0, folderIndex + 1);
                                    }
                                }
                                fileCacheInfo.mFileSize = file.length();
                                // Keyed by the bare file name; each put may evict older entries
                                // once the total length exceeds the max size, which deletes their
                                // files.
                                put(fileCacheInfo.mFileName, fileCacheInfo);
                            } else {
                                log.debug("FileCacheManagerImpl", "folder: %s", file);
                            }
                        }
                    }
                } catch (Exception e) {
                    log.debug("FileCacheManagerImpl", "buildPreviewCache, exc: %s", e);
                }
            }
            // Set after either branch, including when the scan threw, so waiting threads are
            // released even if indexing failed.
            cacheStatus = CACHE_READY;
            lock.notifyAll();
        }
    }
}
