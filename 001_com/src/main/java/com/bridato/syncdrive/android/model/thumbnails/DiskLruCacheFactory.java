package com.bridato.syncdrive.android.model.thumbnails;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Opens the disk caches, so that their owners can be given another way to open them.
 */
public class DiskLruCacheFactory {

    @Inject
    public DiskLruCacheFactory() {
    }

    public DiskLruCache create(File directory, File journalDirectory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        return DiskLruCache.open(directory, journalDirectory, appVersion, valueCount, maxSize);
    }
}
