package com.garnenex.diagnostic.data.model;

/**
 * Per-package byte counts, split by storage location. Every size starts at 0, so totals are valid
 * before any setter runs. Ordering, equality and hashing all depend only on getTotalSize().
 */
public class PackageStorageInfo implements Comparable<PackageStorageInfo> {
    private String packageName;
    private boolean isSystemApp = false;

    private long internalCacheSize = 0L;
    private long externalCacheSize = 0L;

    private long internalCodeSize = 0L;
    private long externalCodeSize = 0L;

    private long internalDataSize = 0L;
    private long externalDataSize = 0L;

    private long externalMediaSize = 0L;

    private long externalObbSize = 0L;

    /**
     * Gets package name
     * @return package name
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Sets package name
     * @param packageName The package name to set
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Checks if this is a system app
     * @return true if this is a system app
     */
    public boolean isSystemApp() {
        return isSystemApp;
    }

    /**
     * Sets whether this is a system app or not
     * @param systemApp true if this is a system app
     */
    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    /**
     * Gets Internal cache size in bytes
     * @return Internal cache size in bytes
     */
    public long getInternalCacheSize() {
        return internalCacheSize;
    }

    /**
     * Sets internal cache size in bytes
     * @param internalCacheSize Internal cache size in bytes
     */
    public void setInternalCacheSize(long internalCacheSize) {
        this.internalCacheSize = internalCacheSize;
    }

    /**
     * Gets external cache size in bytes
     * @return External cache size in bytes
     */
    public long getExternalCacheSize() {
        return externalCacheSize;
    }

    /**
     * Sets external cache size in bytes
     * @param externalCacheSize External cache size in bytes
     */
    public void setExternalCacheSize(long externalCacheSize) {
        this.externalCacheSize = externalCacheSize;
    }

    /**
     * Gets total cache size in bytes (Internal + External)
     * @return Total cache size in bytes
     */
    public long getTotalCacheSize() {
        return internalCacheSize + externalCacheSize;
    }

    /**
     * Gets internal app data size in bytes
     * @return Internal app data size in bytes
     */
    public long getInternalDataSize() {
        return internalDataSize;
    }

    /**
     * Sets internal app data size in bytes
     * @param internalDataSize Internal app data size in bytes
     */
    public void setInternalDataSize(long internalDataSize) {
        this.internalDataSize = internalDataSize;
    }

    /**
     * Gets external app data size in bytes
     * @return External app data size in bytes
     */
    public long getExternalDataSize() {
        return externalDataSize;
    }

    /**
     * Sets external app data size in bytes
     * @param externalDataSize External app data size in bytes
     */
    public void setExternalDataSize(long externalDataSize) {
        this.externalDataSize = externalDataSize;
    }

    /**
     * Gets total app data size in bytes (Internal + External)
     * @return Total app data size in bytes
     */
    public long getTotalDataSize() {
        return internalDataSize + externalDataSize;
    }

    /**
     * Gets internal APK (Code) size in bytes
     * @return Internal APK (Code) size in bytes
     */
    public long getInternalCodeSize() {
        return internalCodeSize;
    }

    /**
     * Sets internal APK (Code) size in bytes
     * @param internalCodeSize Internal APK (Code) size in bytes
     */
    public void setInternalCodeSize(long internalCodeSize) {
        this.internalCodeSize = internalCodeSize;
    }

    /**
     * Gets external APK (Code) size in bytes
     * @return External APK (Code) size in bytes
     */
    public long getExternalCodeSize() {
        return externalCodeSize;
    }

    /**
     * Sets external APK (Code) size in bytes
     * @param externalCodeSize External APK (Code) size in bytes
     */
    public void setExternalCodeSize(long externalCodeSize) {
        this.externalCodeSize = externalCodeSize;
    }

    /**
     * Gets total APK (Code) size in bytes (Internal + External)
     * @return Total APK (Code) size in bytes
     */
    public long getTotalCodeSize() {
        return internalCodeSize + externalCodeSize;
    }

    /**
     * Gets external media size in bytes
     * @return External media size in bytes
     */
    public long getExternalMediaSize() {
        return externalMediaSize;
    }

    /**
     * Gets total media size
     * @return the total media size
     */
    public long getTotalMediaSize() {
        // Media has only an external part, so the total is the external size.
        return externalMediaSize;
    }

    /**
     * Sets external media size in bytes
     * @param externalMediaSize the external media size in bytes
     */
    public void setExternalMediaSize(long externalMediaSize) {
        this.externalMediaSize = externalMediaSize;
    }

    /**
     * Gets external OBB size
     * @return the external OBB size
     */
    public long getExternalObbSize() {
        return externalObbSize;
    }

    /**
     * Gets total OBB size
     * @return the total OBB size
     */
    public long getTotalObbSize() {
        // OBB has only an external part, so the total is the external size.
        return externalObbSize;
    }

    /**
     * Sets external OBB size
     * @param externalObbSize The external OBB size
     */
    public void setExternalObbSize(long externalObbSize) {
        this.externalObbSize = externalObbSize;
    }

    /**
     * Gets total package size
     * @return the total package size
     */
    public long getTotalSize() {
        // Sums the five totals. For example, cache 10+5, code 100+0, data 20+0, media 0 and OBB 0
        // give 135.
        return getTotalCacheSize() +
                getTotalCodeSize() +
                getTotalDataSize() +
                getTotalMediaSize() +
                getTotalObbSize();
    }


    /**
     * Orders packages by total size, smallest first, ignoring name and system flag. Two packages
     * with equal totals compare as 0.
     */
    @Override
    public int compareTo(PackageStorageInfo another) {
        return Long.valueOf(getTotalSize()).compareTo(another.getTotalSize());
    }

    /**
     * instanceof also accepts subclasses. Only the total size is compared, so packages with
     * different names but the same total are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof PackageStorageInfo)) {
            return false;
        }

        PackageStorageInfo other = (PackageStorageInfo) obj;
        return getTotalSize() == other.getTotalSize();
    }

    /**
     * Hashes the same total that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(getTotalSize()).hashCode();
    }
}
