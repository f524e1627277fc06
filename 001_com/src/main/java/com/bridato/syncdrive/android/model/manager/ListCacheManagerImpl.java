/*
 * Keeps a size-limited disk cache in the app's cache directory and clears it together with the RAM
 * description containers. The constructor reads the size from DeviceProperties, builds the cache
 * parameters and opens the cache straight away. Each open and close of the cache happens while
 * diskCacheLock is held, and a clear closes the cache, deletes its files and then reopens it.
 */
package com.bridato.syncdrive.android.model.manager;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.adapters.RamDescriptionContainerHandler;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.thumbnails.DiskLruCache;
import com.bridato.syncdrive.android.model.thumbnails.DiskLruCacheFactory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactory;
import com.minonia.android.util.Log;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ListCacheManagerImpl implements ListCacheManager {
    /**
     * Static, so ModelCacheParams can read it; the constructor must set it before it creates the
     * parameters, or maxSize would take the old value.
     */
    public static int diskCacheSize;
    /**
     * Guards diskCache, and threads that wait on this monitor are woken by openDiskCache.
     */
    public final Object diskCacheLock = new Object();
    public final DiskLruCacheFactory diskCacheFactory;

    /**
     * enabled and initOnCreate both default to true, so a new manager opens its cache during
     * construction.
     */
    public static class ModelCacheParams {
        public boolean enabled = true;
        public boolean initOnCreate = true;
        public File directory;
        public int maxSize;

        /**
         * Creates the list cache parameters, using the current disk cache size as maximum size.
         *
         * @param file
         *            directory to store the cache files.
         */
        public ModelCacheParams(File file) {
            // maxSize is copied once, so a later change to diskCacheSize does not reach parameters
            // that already exist.
            maxSize = diskCacheSize;
            directory = file;
        }
    }

    /**
     * Stays null while the directory is missing, the open failed or usable space is too small.
     */
    public DiskLruCache diskCache;
    public ModelCacheParams cacheParams;
    public final RamDescriptionContainerHandler ramContainerHandler;
    public Log log;

    @Inject
    public ListCacheManagerImpl(DeviceProperties deviceProperties, Log log,
                                ObjectOutputStreamFactory objectOutputStreamFactory, ObjectInputStreamFactory objectInputStreamFactory,
                                DataStorage dataStorage, final RamDescriptionContainerHandler ramContainerHandler,
                                FileContentMapper fileContentMapper, DiskLruCacheFactory diskCacheFactory
    ) {
        this.log = log;
        // The long from DeviceProperties is narrowed to int by the cast.
        diskCacheSize = (int) deviceProperties.getDiskCacheSize();
        this.ramContainerHandler = ramContainerHandler;
        this.diskCacheFactory = diskCacheFactory;
        this.log.d("ListCacheManagerImpl", "mDiskCacheSize: %d", diskCacheSize);
        cacheParams = new ModelCacheParams(new File(dataStorage.getCacheDirectoryPath()));
        if (cacheParams.initOnCreate) {
            initDiskCache();
        }
    }

    /**
     * Deletes the open disk cache, reopens it and clears the RAM description containers.
     */
    public final void clearCache() {
        // The check, close, delete and reopen all run under the lock, so no other thread can open
        // the cache halfway through.
        synchronized (diskCacheLock) {
            // an open cache still has its journal writer
            if ((diskCache != null) && (diskCache.journalWriter != null)) {
                try {
                    diskCache.close();
                    DiskLruCache.deleteContents(diskCache.directory);
                    log.d("ListCacheManagerImpl", "Disk cache cleared");
                } catch (final IOException e) {
                    log.e("ListCacheManagerImpl", "clearCache - %s", e);
                }
                // Set to null even when close or delete threw, so the reopen that follows always
                // builds a new instance.
                diskCache = null;
                initDiskCache();
            }
        }
        // The RAM containers are cleared outside the lock, even when the disk cache was not open.
        if (ramContainerHandler != null) {
            ramContainerHandler.clearCache();
        }
    }

    /**
     * Opens the disk cache while holding {@link ListCacheManagerImpl#diskCacheLock}.
     */
    public final void initDiskCache() {
        // Set up disk cache
        synchronized (diskCacheLock) {
            // Java monitors are reentrant, so clearCache can call this while it already holds the
            // same lock.
            openDiskCache();
        }
    }

    /**
     * Opens the disk cache if it is missing or closed, then notifies the threads waiting on
     * {@link ListCacheManagerImpl#diskCacheLock}. The caller must hold that lock.
     */
    public final void openDiskCache() {
        // A cache whose journalWriter is null is taken as closed and is opened again.
        if ((diskCache == null) || (diskCache.journalWriter == null)) {
            if (cacheParams.enabled && (cacheParams.directory != null)) {
                if (!cacheParams.directory.exists()) {
                    cacheParams.directory.mkdirs();
                }
                // The cache is only opened when usable space is strictly greater than maxSize;
                // otherwise diskCache stays as it was.
                if (cacheParams.directory.getUsableSpace() > cacheParams.maxSize) {
                    try {
                        final long start = System.currentTimeMillis();
                        diskCache = diskCacheFactory.create(cacheParams.directory, cacheParams.directory,
                                4,
                                1,
                                cacheParams.maxSize);

                        log.d("ListCacheManagerImpl", "Disk cache initialized, took: %dms, size: %dbytes",
                                (System.currentTimeMillis() - start), cacheParams.maxSize);
                    } catch (final IOException e) {
                        // Setting the directory to null makes the check above fail on every later
                        // call, so after one failed open the cache stays off.
                        cacheParams.directory = null;
                        log.e("ListCacheManagerImpl", "initDiskCache - %s", e);
                    }
                }
            }
        }
        // Runs even when nothing was opened; notifyAll throws IllegalMonitorStateException unless
        // the caller holds diskCacheLock.
        diskCacheLock.notifyAll();
    }

    @Override
    public void clear() throws ModelException {
        clearCache();
    }

}
