/*
 * Sizes caches and thumbnails from the device's screen, storage and memory. The constructor
 * classifies the screen from the size bits of the screen layout. It picks a thumbnail size of 320
 * or 64 from that screen class and the file cache quota. The quota is recomputed from the data
 * partition's StatFs on every call and is shared by the disk and preview caches. Total RAM is read
 * lazily, once, through init(): from ActivityManager when present or /proc/meminfo otherwise,
 * floored at 256M, then divided into container and item limits.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.app.ActivityManager;
import android.content.res.Configuration;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.StatFsFactory;

import java.io.RandomAccessFile;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class DevicePropertiesImpl implements DeviceProperties {

    public final int thumbnailSize;

    /**
     * Floor for total RAM, and the value readTotalRam() returns when parsing fails.
     */
    private static final long MIN_DEFAULT_RAM_SIZE = 256 * 1024 * 1024L;

    public final ActivityManager activityManager;

    public final Log log;

    public final StatFsFactory statFsFactory;

    public final Environment environment;

    /**
     * Holds -1 until init() stores the total. getMaxAllowedDcCount() calls init() first, so it
     * never divides the -1.
     */
    public volatile long cachedRam = -1;

    /**
     * Set after cachedRam is written, so later init() calls skip the memory read.
     */
    public volatile boolean ramCached = false;

    public final boolean tablet;

    @Inject
    public DevicePropertiesImpl(final Log log, final Environment environment,
                                final StatFsFactory statFsFactory,
                                final WindowManager windowManager,
                                final ActivityManager activityManager,
                                final @Named("screenLayout") int screenLayout) {
        this.log = log;
        this.environment = environment;
        this.statFsFactory = statFsFactory;
        this.activityManager = activityManager;

        boolean isLargeCandidate = false;
        // Keeps only the size bits of the layout, dropping its other flags.
        int displayCategory = screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        tablet = Configuration.SCREENLAYOUT_SIZE_XLARGE == displayCategory
                || Configuration.SCREENLAYOUT_SIZE_LARGE == displayCategory;


        // Normal screens also qualify here, so only small or undefined sizes are excluded before
        // the storage check.
        if (Configuration.SCREENLAYOUT_SIZE_XLARGE == displayCategory
                || Configuration.SCREENLAYOUT_SIZE_LARGE == displayCategory
                || Configuration.SCREENLAYOUT_SIZE_NORMAL == displayCategory) {
            isLargeCandidate = true;
        }

        ((LogImpl) log).debug(DevicePropertiesImpl.class.getName(),
                "mIsLargeCandidate0: %b, displayCategory: %d"
                , isLargeCandidate, displayCategory);

        // The int cast cannot overflow, since the quota is at most 50M.
        int allowedFileCacheSize = (int) getAllowedFileCacheSize();
        ((LogImpl) log).debug(DevicePropertiesImpl.class.getName(), "allowedFileCacheSize: %d", allowedFileCacheSize);
        // A 15M quota needs at least 1200M of total storage at 1.25%. A 1G partition gives about
        // 13.4M, so it keeps the 64 size.
        isLargeCandidate = isLargeCandidate && (15L * 1024 * 1024 <= allowedFileCacheSize);
        ((LogImpl) log).debug(DevicePropertiesImpl.class.getName(), "mIsLargeCandidate: %b", isLargeCandidate);

        if (isLargeCandidate){
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            thumbnailSize = 320;

        } else {
            thumbnailSize = 64;
        }
    }

    /**
     * Block size times block count is the partition's total size, not its free space; the long
     * casts keep the product from overflowing int. Example: a 2G partition gives 1.25% =
     * 26,843,545 bytes, which lies between the bounds.
     */
    public final long getAllowedFileCacheSize() {
        StatFs stat = new StatFs(android.os.Environment.getDataDirectory().getPath());
        long bytesAvailable = (long) stat.getBlockSize() * (long) stat
                .getBlockCount();

        // Below 900M of total space, use a minimum of 5M.
        // Over 4GB, then limit the quota to 50M.
        // Otherwise, use 1.25% of the total space, kept between 5M and 50M.
        long maxQuota = 50 * 1024 * 1024;
        long minQuota = 5 * 1024 * 1024;
        if (900L * 1024 * 1024 > bytesAvailable)
            return minQuota;
        // 4GB
        if (4L * 1024 * 1024 * 1024 < bytesAvailable)
            return maxQuota;

        // 1/80
        return Math.min(Math.max(
                (long) (bytesAvailable * 0.0125),
                minQuota), maxQuota);
    }

    public final long getTotalRam() {
        // The /proc/meminfo value is replaced whenever an ActivityManager is present, so it counts
        // only when none was injected, though the file is read either way.
        long ram = readTotalRam();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            ram = memoryInfo.totalMem;
            ((LogImpl) log).debug(DevicePropertiesImpl.class.getName(), "version 16,  memoryInfo.totalMem: %d",
                    ram);
        }
        // Any smaller reading, including 0, is raised to 256M.
        if (MIN_DEFAULT_RAM_SIZE > ram) {
            ram = MIN_DEFAULT_RAM_SIZE;
            ((LogImpl) log).debug(DevicePropertiesImpl.class.getName(),
                    "The read tm is less than MIN_DEFAULT_RAM_SIZE: %d, correct it now", ram);
        }
        ((LogImpl) log).debug(DevicePropertiesImpl.class.getName(), "ram size: %d", ram);
        return ram;
    }

    private long readTotalRam() {
        long ramSize = MIN_DEFAULT_RAM_SIZE;
        // Parses the first line, in the form "MemTotal:   3809244 kB". Splitting at " kB", then at
        // spaces, leaves 3809244, and times 1024 that gives 3,900,665,856 bytes. Any read or parse
        // failure is logged and the 256M default is returned.
        try (RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r")) {
            String load = reader.readLine();
            String[] totrm = load.split(" kB");
            String[] fields = totrm[0].split(" ");
            long totMem = Long.parseLong(fields[fields.length - 1]);
            ramSize = totMem * 1024;
        } catch (Exception e) {
            ((LogImpl) log).error(DevicePropertiesImpl.class.getName(), "ERROR in readTotalRam()", e);
        }
        return ramSize;
    }

    @Override
    public void init() {
        if (!ramCached) {
            cachedRam = getTotalRam();
            ramCached = true;
        }
    }

    @Override
    public boolean isTablet() {
        return tablet;
    }

    /** The list cache shares the file cache quota. */
    @Override
    public long getDiskCacheSize() {
        return getAllowedFileCacheSize();
    }

    @Override
    public long getPreviewCacheSize() {
        // Uses the same quota as the disk cache, recomputed from StatFs on each call, so each of
        // the two caches is allowed the full amount.
        return getAllowedFileCacheSize();
    }

    /** One container per 32M of memory: 8 at the 256M minimum. */
    @Override
    public int getMaxAllowedDcCount() {
        init();
        // Example: 3G of RAM gives 3072 / 32 = 96 containers.
        return (int) (cachedRam / (32L * 1024 * 1024));
    }

    /** A hundred items per container. */
    @Override
    public int getMaxAllowedItemsCount() {
        // With 96 containers this allows 9,600 items, and it follows any change to the container
        // rule.
        return 100 * getMaxAllowedDcCount();
    }
}
