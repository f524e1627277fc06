package com.jalrorio.mobilemagnet;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.mediamagnet.MediaMagnet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Counters, statuses and sizes of the running restore (MainActivity.hasHelper): BackupCallback
 * and MagnetTransferCallback fill them as files come down, RestoreProgressActivity shows them.
 */
public class BackupProgress {

    MediaMagnet mediaMagnet;
    public MagnetPhoneInfo deviceInfo = null;
    public ErrorStatus errorStatus = new ErrorStatus();
    public List<String> failedItems = new ArrayList<String>();

    public BackupCallback.ItemStatus contactStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus eventStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus callLogStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus smsStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus mmsStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus bookmarkStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus photoStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus videoStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus documentStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus musicStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus apkStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus accountsStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus bluetoothStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus wifiSettingsStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus localeStatus = BackupCallback.ItemStatus.None;
    public BackupCallback.ItemStatus wallpaperStatus = BackupCallback.ItemStatus.None;

    public int totalFiles, totalItems, filesRestored, numFailed, itemsDone, itemsFailed;
    public int storageErrors, failedRestoreCount;
    public int numPhotos, numVideos, numDocuments, numSongs, numApks, numContacts, numEvents;
    public int numCallLog, numSms, numMms, numBookmarks, numAccounts, numBluetooth;
    public int numWifiSettings, numLocale, numWallpaper;
    public int photosRestored, videosRestored, documentsRestored, songsRestored, apksProcessed;
    public int contactsRestored, eventsRestored, callLogRestored, smsRestored, mmsRestored;
    public int bookmarksRestored, accountsRestored, bluetoothRestored, wifiSettingsRestored;
    public int localeRestored, wallpaperRestored;
    public int photosFailed, videosFailed, documentsFailed, songsFailed;
    public int restoredContactsCount, restoredEventsCount, restoredCallLogCount, restoredSmsCount;
    public int restoredMmsCount, restoredBookmarksCount, restoredAccountsCount;
    public int restoredBluetoothCount, restoredWifiSettingsCount, restoredLocaleCount;
    public int restoredWallpaperCount;

    public long photosSize, videosSize, docsSize, musicSize;
    public long actualPhotosSize, actualVideosSize, actualDocsSize, actualMusicSize;
    public long restoredBytes;

    private final Object progressLock = new Object();
    private double totalSize = 0;
    private long doneBytes = 0;
    private long progressSinceSpeedUpdate = 0;
    private String endDate = "";
    private ExponentialSmoother speedSmoother = new ExponentialSmoother(0.1);
    private double emaSpeed = 0;

    public BackupProgress(MediaMagnet mediaMagnet) {
        this.mediaMagnet = mediaMagnet;
    }

    /** Clears the byte totals and the speed, so the progress shown starts from nothing. */
    public void initialize() {
        synchronized (progressLock) {
            totalSize = 0;
            doneBytes = 0;
            progressSinceSpeedUpdate = 0;
            emaSpeed = 0;
            speedSmoother = new ExponentialSmoother(0.1);
            failedItems.clear();
        }
    }

    /** A restore starts with no bytes received since the last speed sample. */
    public void start() {
        synchronized (progressLock) {
            doneBytes = 0;
            progressSinceSpeedUpdate = 0;
        }
    }

    /** Bytes still to come down grow with each list of files queued. */
    public void addToTotalSize(double bytes) {
        synchronized (progressLock) {
            totalSize += bytes;
        }
    }

    /** Bytes received; a negative count takes back a file that failed. */
    public void addProgress(long bytes) {
        synchronized (progressLock) {
            doneBytes += bytes;
            progressSinceSpeedUpdate += bytes;
        }
    }

    /**
     * Called every few seconds while the restore runs; a period with no progress keeps the last
     * smoothed speed, as BackupStatusStore.updateSpeed does.
     */
    public void updateSpeed(int seconds) {
        synchronized (progressLock) {
            if (progressSinceSpeedUpdate > 0 && seconds > 0) {
                emaSpeed = speedSmoother.smooth(progressSinceSpeedUpdate / (double) seconds);
                progressSinceSpeedUpdate = 0;
            }
        }
    }

    void setEndDateNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy h:mm a", Locale.US);
        endDate = sdf.format(new Date());
    }

    /**
     * Stores the restore's result under the keys the restore landing page reads
     * (restoreStatusCode, restoreEndDate).
     */
    public void writeToMagnet() {
        mediaMagnet.PutKeyValue("restoreStatusCode", errorStatus.code.toString());
        mediaMagnet.PutKeyValue("restoreStatusMsg", errorStatus.msg);
        mediaMagnet.PutKeyValue("restoreEndDate", endDate);
    }

    /** Smoothed speed in bytes per second, 0 before any progress. */
    public double getEmaSpeed() {
        return emaSpeed;
    }

    public long getSizeLeft() {
        synchronized (progressLock) {
            return (long) Math.max(0, totalSize - doneBytes);
        }
    }

    /** Seconds left at the smoothed speed; 0 while no speed is known. */
    public double getTimeLeft() {
        double speed = getEmaSpeed();
        return speed <= 0 ? 0 : getSizeLeft() / speed;
    }

    public String getFailedItemsText() {
        StringBuilder sb = new StringBuilder();
        for (String item : failedItems) {
            if (sb.length() > 0)
                sb.append('\n');
            sb.append(item);
        }
        return sb.toString();
    }
}
