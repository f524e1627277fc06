/*
 * Keeps an in-memory LRU index of preview files on disk, sized by their byte lengths, and deletes
 * a preview file when its entry is evicted or replaced by a different file. Startup runs once,
 * through run or ensureInitialized. If the saved cache-format version is older than the current
 * one, startup wipes the upload and preview directories; otherwise it rebuilds the index from the
 * files in the preview directory. A lock-guarded state moves from NEW to INITIALIZING to
 * INITIALIZED, and awaitInitialized blocks callers until the last state is set and notifyAll wakes
 * them.
 */
package com.minonia.mobilecomponents.android.dvtransfer.manager;

import androidx.collection.LruCache;

import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Entries are keyed by file name, and LruCache evicts least recently used entries once the summed
 * sizeOf values exceed the maximum passed to super.
 */
@Singleton
public class DvtFileCacheManagerImpl extends LruCache<String, FileCacheInfo>
    implements DvtFileCacheManager, Runnable {

    public final PreferenceManager preferenceManager;
    public final com.minonia.android.util.Log log;
    /**
     * Resolved once in the constructor; entryRemoved compares entry folder names against it, and
     * buildPreviewCache scans it on the re-index branch.
     */
    public final String previewCacheDir;
    public final TextUtils textUtils;
    public final FileFactory fileFactory;
    public final DataStorage dataStorage;
    public final ThreadUtils threadUtils;

    public enum InitState { NEW, INITIALIZING, INITIALIZED}
    /**
     * Moves only forward, from NEW to INITIALIZING to INITIALIZED, and is read and written only
     * while holding lock, which is also the monitor used by wait and notifyAll.
     */
    public InitState initState = InitState.NEW;
    public final Object lock = new Object();

    @Inject
    public DvtFileCacheManagerImpl(Log log, FileFactory fileFactory,
                                   DvtConfigurable configurable, PreferenceManager preferenceManager,
                                   TextUtils textUtils, ThreadUtils threadUtils, DataStorage dataStorage) {
        // The maximum is the allowed cache size in bytes, narrowed to int. These casts require the
        // concrete DvtConfigurableImpl and DevicePropertiesImpl types and throw ClassCastException
        // for any other implementation.
        super(Long.valueOf(((DevicePropertiesImpl) ((DvtConfigurableImpl) configurable).getDeviceProperties())
                .getAllowedFileCacheSize()).intValue());
        this.log = log;
        this.fileFactory = fileFactory;
        this.preferenceManager = preferenceManager;
        this.textUtils = textUtils;
        this.threadUtils = threadUtils;
        this.previewCacheDir = dataStorage.generatePath("", "_PREVIEW", false);
        this.dataStorage = dataStorage;
    }

    // Size of an entry is the size of its cached file
    @Override
    public final int sizeOf(String key, FileCacheInfo value) {
        return Long.valueOf(value.getFileSize()).intValue();
    }

    // Called when an entry is removed; deletes the preview file unless the new entry points to the same file
    @Override
    public final void entryRemoved(boolean evicted, String key, FileCacheInfo oldValue, FileCacheInfo newValue) {
        ((LogImpl) log).d("FileCacheManagerImpl", "+entryRemoved(%s)", oldValue);

        // Only entries whose folder name equals the preview directory have a file to delete; any
        // other entry just leaves the index.
        if (android.text.TextUtils.equals(oldValue.getFolderName(), this.previewCacheDir)) {
            // Worked cases: an eviction or remove gives a null newValue, so the file is deleted; a
            // put of the same object, or of another object with an equal cache file name and size,
            // keeps the file; a put with a different path or size deletes the old file.
            boolean fileToDelete = null == newValue ||
                !( oldValue == newValue ||
                    (null != newValue && android.text.TextUtils.equals(oldValue.getCacheFileName(), newValue.getCacheFileName())
                     && oldValue.getFileSize() == newValue .getFileSize() ));

            if (fileToDelete) {
                File file = new File(oldValue.getCacheFileName());
                // The result of delete is ignored, so a file that is already gone causes no error.
                file.delete();
                ((LogImpl) log).d("FileCacheManagerImpl", "entryRemoved(%s) file delete", oldValue);
            }
        }
        ((LogImpl) log).d("FileCacheManagerImpl", "-entryRemoved(%s)", oldValue);
    }

    /** The cache thread the DVT module starts builds the preview cache once. */
    @Override
    public void run() {
        ensureInitialized();
    }

    /**
     * Only the first caller that finds NEW starts the build. While a build holds the lock,
     * concurrent callers block on it, then find INITIALIZED and return.
     */
    public final void ensureInitialized() {
        synchronized (lock) {
            if (InitState.NEW == this.initState) {
                initState = InitState.INITIALIZING;
                // This runs while still holding lock; buildPreviewCache re-enters the same
                // monitor, which Java allows.
                buildPreviewCache();
            }
        }
    }

    /**
     * Returns only after some thread has called run or ensureInitialized and the build has
     * finished; if none ever does, this waits indefinitely.
     */
    public final void awaitInitialized() {
        try {
            synchronized (lock) {
                // The loop rechecks the state after each wakeup, so a spurious wakeup goes back to
                // waiting.
                while (!(InitState.INITIALIZED == this.initState)) {
                    lock.wait();
                }
            }
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the method returns even if initialization is
            // incomplete, so callers must check the interrupt status before using the cache.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * When called directly it still ends by setting INITIALIZED, so a later ensureInitialized does
     * nothing.
     */
    public final void buildPreviewCache() {

        synchronized (lock) {
            // The version is kept as a string preference, and a missing value reads as 0, which is
            // below the current version and forces the wipe branch.
            Integer savedVersionOfCache = Integer.valueOf(preferenceManager.getString("preview_image_version", "0"));
            // current version of the preview cache format
            int currentVersionOfCache = 4;

            // Example: a saved value of 3 is below 4, so both directories are cleaned and the
            // index stays empty; a saved value of 4 takes the else branch and re-indexes the files
            // on disk.
            if ( currentVersionOfCache > savedVersionOfCache) {
                String uploadCachePath = dataStorage.getUploadCacheDir();
                if (!android.text.TextUtils.isEmpty(uploadCachePath)) {
                    dataStorage.cleanDirectory(uploadCachePath, true);
                }
                String previewPath = dataStorage.generatePath("", "_PREVIEW", false);
                if (null != previewPath) {
                    dataStorage.cleanDirectory(previewPath, false);
                }

                // Saving the current version makes the next build take the re-index branch.
                preferenceManager.putString("preview_image_version", String.valueOf(currentVersionOfCache));
                ((LogImpl) log).d("FileCacheManagerImpl", "buildPreviewCache, "+
                    "data is no longer valid, clear, current: %d, valid: %d", savedVersionOfCache, currentVersionOfCache);
            } else {
                try {
                    File dvtPreviewsFolder = new File(previewCacheDir);
                    if (dvtPreviewsFolder.exists() && dvtPreviewsFolder.isDirectory()) {
                        // listFiles can return null on an I/O error; the NullPointerException from
                        // files.length is then caught below and only logged.
                        File[] files = dvtPreviewsFolder.listFiles();
                        ((LogImpl) log).d("FileCacheManagerImpl", "buildPreviewCache, files.size: %d", files.length);
                        for (File file : files) {
                            if (file.isFile()) {
                                FileCacheInfo fileCacheInfo = new FileCacheInfo();
                                fileCacheInfo.setFileName(file.getName());
                                fileCacheInfo.setCacheFileName(textUtils, file.getAbsolutePath());
                                fileCacheInfo.setFileSize(file.length());
                                // Each put is sized by the file length and can evict earlier
                                // entries through entryRemoved when the directory holds more bytes
                                // than the maximum.
                                this.put(fileCacheInfo.getFileName(), fileCacheInfo);
                            } else {
                                ((LogImpl) log).d("FileCacheManagerImpl", "folder: %s", file);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ((LogImpl) log).e("FileCacheManagerImpl", "buildPreviewCache, exc: %s", ex, ex.getMessage());
                }
            }

            // This is reached on both branches and after a caught exception, so waiters are
            // released even when indexing fails.
            initState = InitState.INITIALIZED;
            lock.notifyAll();
        }
    }
}
