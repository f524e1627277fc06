package com.garvimex.alerts.data.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The combined totals and percentUsed are computed once, in the constructor. The per-device
 * getters ask the Storage objects again on every call.
 */
public class DeviceStorage {
    private Storage primaryStorage;
    private Collection<Storage> secondaryStorage;

    private long totalBytes;
    private long freeBytes;
    private long availableBytes;
    private long usedBytes;

    private double percentUsed;

    /**
     * Create a new device storage information holder.
     *
     * @param primaryStorage the primary non-removable storage
     * @param secondaryStorage any secondary or external storage
     */
    public DeviceStorage(Storage primaryStorage, Collection<Storage> secondaryStorage) {
        totalBytes = 0;
        freeBytes = 0;
        availableBytes = 0;
        usedBytes = 0;
        percentUsed = 0D;

        // Primary storage is mandatory, and the totals start from it.
        if (primaryStorage == null) throw new IllegalArgumentException("Primary storage required");
        this.primaryStorage = primaryStorage;

        if (secondaryStorage != null) {
            // The caller's collection is kept by reference. Later changes to it affect the
            // per-secondary sums but not the totals already computed.
            this.secondaryStorage = secondaryStorage;
        } else {
            // The field is never null after construction, so the loops need no null check.
            this.secondaryStorage = Collections.emptyList();
        }

        // The totals must be accumulated before percentUsed, which reads them. Used space is taken
        // as total minus free, not usedBytes. Example: 64 GB total and 16 GB free give 0.75. Zero
        // total bytes gives 0/0.0 = NaN.
        accumulateTotals();
        percentUsed = (totalBytes - freeBytes) / (double)totalBytes;
    }

    /**
     * Return the total number of bytes on the system
     */
    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * Return the total number of free bytes on the system
     */
    public long getFreeBytes() {
        return freeBytes;
    }

    /**
     * Return the total number of bytes available for new files
     */
    public long getAvailableBytes() {
        return availableBytes;
    }

    /**
     * Return the total number of bytes used on the system
     */
    public long getUsedBytes() {
        return usedBytes;
    }

    /**
     * Return a % representing the inverse of the percentage of the combined capacity
     * of primary and secondary storage available on this system. This number will not be 0 - 100%
     * but will be a ratio between 0 and 1.
     */
    public double getPercentUsed() {
        return percentUsed;
    }

    public int getPercentUsedAsInt() {
        // The cast truncates, so 0.759 gives 75. A NaN ratio casts to 0.
        return (int)(100*percentUsed);
    }

    /**
     * Return the primary non-removable storage on the system
     */
    public Storage getPrimaryStorage() {
        return primaryStorage;
    }

    /**
     * Return the directory where the primary storage is stored
     */
    public File getPrimaryStorageDir() {
        // A new File is created on every call.
        return new File(primaryStorage.getAbsolutePath());
    }

    /**
     * Return the total number of bytes on the primary non-removable storage
     */
    public long getTotalPrimaryStorageSize() {
        return primaryStorage.getTotalBytes();
    }

    /**
     * Return the total number of free bytes on the primary non-removable storage
     */
    public long getFreePrimaryStorageSize() {
        return primaryStorage.getFreeBytes();
    }

    /**
     * Return the number of bytes available for new files on the primary non-removable storage
     */
    public long getAvailablePrimaryStorageSize() {
        return primaryStorage.getAvailableBytes();
    }

    /**
     * Return the number of used bytes on the primary non-removable storage
     */
    public long getUsedPrimaryStorageSize() {
        return primaryStorage.getUsedBytes();
    }

    /**
     * Return the full collection of secondary storage devices on the system
     */
    public Collection<Storage> getSecondaryStorage() {
        return secondaryStorage;
    }

    /**
     * Return a list of the directories where each secondary storage device is stored
     */
    public Collection<File> getSecondaryStorageDirs() {
        if (secondaryStorage == null) return Collections.emptyList();

        List<File> storageFiles = new ArrayList<>(secondaryStorage.size());
        for (Storage partition : secondaryStorage) {
            storageFiles.add(new File(partition.getAbsolutePath()));
        }

        return storageFiles;
    }

    /**
     * Return the sum of the total number of bytes on each secondary storage device
     */
    public long getTotalSecondaryStorageSize() {
        // Recomputed from the current collection on every call.
        long total = 0;
        for (Storage partition : secondaryStorage) {
            total += partition.getTotalBytes();
        }
        return total;
    }

    /**
     * Return the sum of the total number of free bytes on each secondary storage device
     */
    public long getFreeSecondaryStorageSize() {
        long total = 0;
        for (Storage partition : secondaryStorage) {
            total += partition.getFreeBytes();
        }
        return total;
    }

    /**
     * Return the sum of the total number of bytes available for new files on each secondary storage device
     */
    public long getAvailableSecondaryStorageSize() {
        long total = 0;
        for (Storage partition : secondaryStorage) {
            total += partition.getAvailableBytes();
        }
        return total;
    }

    /**
     * Return the sum of the total number of used bytes on each secondary storage device
     */
    public long getUsedSecondaryStorageSize() {
        long total = 0;
        for (Storage partition : secondaryStorage) {
            total += partition.getUsedBytes();
        }
        return total;
    }

    /**
     * Accumulate the storage sizes across all storage devices
     */
    private void accumulateTotals() {
        // The assignments overwrite the constructor's zeros, so calling this again does not
        // double-count.
        totalBytes = primaryStorage.getTotalBytes();
        freeBytes = primaryStorage.getFreeBytes();
        availableBytes = primaryStorage.getAvailableBytes();
        usedBytes = primaryStorage.getUsedBytes();

        for (Storage storage: secondaryStorage) {
            totalBytes += storage.getTotalBytes();
            freeBytes += storage.getFreeBytes();
            availableBytes += storage.getAvailableBytes();
            usedBytes += storage.getUsedBytes();
        }
    }
}
