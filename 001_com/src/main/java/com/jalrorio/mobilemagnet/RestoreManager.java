/*
 * Runs a restore of the chosen item types on a background thread and then finishes it.
 * startRestore passes through stages held apart by one semaphore: register data types and request
 * media extraction, ask the magnet service for every type's file list, then download type by type.
 * Each stage blocks on acquire until releaseWaiter or another release lets it go. setFileList and
 * setExtractedList fill per-type maps and call releaseWaiter once enough types have reported. Each
 * stage loop checks the cancel and pause flags between types. onDownloadFinished checks shared
 * counters, settles item statuses, saves the result, broadcasts success or failure and logs out.
 */
package com.jalrorio.mobilemagnet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.mediamagnet.MagnetFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

public class RestoreManager
{
    /**
     * Set by the constructor and cleared at the end of onDownloadFinished, so getInstance returns
     * null before a restore is created and after it completes.
     */
    static RestoreManager instance;

    public static RestoreManager getInstance() {
        return instance;
    }

    // results vars
    private int pendingCount = 0;
    /**
     * Static so releaseWaiter can be called without an instance. startRestore creates it with one
     * permit and takes that permit at once, so every later acquire waits for a release.
     */
    private static Semaphore semaphore = null;
    private boolean cancelled = false, paused = false;
    /**
     * Per-type results of listing and extraction; for each type both lists are handed together to
     * DownloadFiles.
     */
    private HashMap<FileInfo.FileType, List<MagnetFileInfo>> filesByType = new HashMap<FileInfo.FileType, List<MagnetFileInfo>>();
    private HashMap<FileInfo.FileType, List<FileInfo>> extractedByType = new HashMap<FileInfo.FileType, List<FileInfo>>();

    // general vars
    private BackupCallback callback;
    ArrayList<FileInfo.FileType> fileTypes;
    MagnetPhoneInfo phoneInfo;
    private Context context = null;
    /**
     * Replaced by a new thread inside startRestore before it runs. When the download stage is
     * skipped, requestStop reaches whichever instance is held, which only clears its flag.
     */
    private ProgressMonitorThread progressMonitor = new ProgressMonitorThread();

    RestoreManager(ArrayList<FileInfo.FileType> fileTypes1, MagnetPhoneInfo phoneInfo1, Context applicationContext1)
    {
        fileTypes = fileTypes1;
        phoneInfo = phoneInfo1;
        context = applicationContext1;
        instance = this;
        // The magnet callback is cast to BackupCallback, which receives the per-type status and
        // count updates sent below.
        callback = (BackupCallback) MainActivity.magnet.GetCallback();
    }

    /**
     * Marks the restore cancelled, records Cancelled as the error with its message, clears the
     * restoring flag and stops the magnet operations and media transfers. The restore thread sees
     * the flag at its next check between types.
     */
    public void cancelRestore()
    {
        cancelled = true;
        MainActivity.hasHelper.errorStatus.code = ErrorStatus.ErrorCode.Cancelled;
        MainActivity.hasHelper.errorStatus.loadMessage(context);
        MainActivity.setRestoring(false);
        MainActivity.magnet.CancelAllOperations();
        MainActivity.mediaExtractor.cancelTransfers();
    }

    /**
     * Unlike a cancel, a pause leaves the error status alone and only stops magnet operations.
     * onDownloadFinished then finalizes at once if media extraction is still running, but still
     * waits for the counters once extraction is done.
     */
    public void pauseRestore()
    {
        paused = true;
        MainActivity.magnet.CancelAllOperations();
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    /**
     * Checked by the progress monitor, so it ends on either a cancel or a pause.
     */
    public boolean isStopRequested()
    {
        return cancelled || paused;
    }

    /**
     * Does nothing before the first startRestore has created the semaphore.
     */
    public static void releaseWaiter()
    {
        if (semaphore != null) {
            semaphore.release();
        }
    }

     public  void    startRestore    ()
    {
        Runnable restoreTask = new Runnable() {

            public void run()
            {
                // The flags are reset at the start of each run, so an earlier cancel or pause does
                // not stop this one.
                cancelled = false;
                paused = false;
                MainActivity.hasHelper.deviceInfo = phoneInfo;
                BackupIntentService.acquireWifiLock(context);

                NotificationHelper.showProgressNotification(context, false);

                // signal start
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
                Intent intent = new Intent("com.jalrorio.mobilemagnet.intent.action.RESTORENOTIFICATION");
                intent.putExtra("status", "start");
                broadcastManager.sendBroadcast(intent);

                boolean mediaExtraction = false;

                // clear files list
                MainActivity.magnet.RemoveFilesForRestore();
                MainActivity.mediaExtractor.clearQueue();

                pendingCount = 0;
                MainActivity.backupManager.totalRestoreFiles = 0;
                MainActivity.backupManager.restoredFileCount = 0;
                MainActivity.backupManager.failedBeforeRestoreCount = 0;
                 // Every type counts toward pendingCount, but only non-media types go through
                 // queueExtraction, which adds one to totalRestoreFiles. Example: photos, videos
                 // and contacts give a pendingCount of 3 and a totalRestoreFiles of 1.
                 for (FileInfo.FileType fileType : fileTypes)
                {
                    callback.setRestoreStatus(fileType, BackupCallback.ItemStatus.Extracting);
                    pendingCount++;
                    if (!BackupHelper.isMediaType(fileType)) {
                        queueExtraction(fileType);
                    }
                }

                // run the media (only) extraction
                semaphore = new Semaphore(1);
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Asks the media extractor for a file list for each media type, and remembers
                // whether any request was made so the wait below knows whether to block.
                for (FileInfo.FileType fileType : fileTypes) {
                    if (cancelled || paused)
                        break;
                    if (BackupHelper.isMediaType(fileType)) {
                        String message = "calling extraction for type " + fileType;
                        MainActivity.mediaExtractor.getFileList(fileType, null);
                        mediaExtraction = true;
                    }
                }

                // extracted files will be added to queue, wait for it to be
                // emptied
                if (!cancelled && !paused)
                {
                    try {
                        if (mediaExtraction)
                            semaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The extractor is marked done and its queue cleared whether the wait ended
                // normally or the loop stopped on a cancel or pause.
                MainActivity.mediaExtractor.setExtractionDone(true);
                MainActivity.mediaExtractor.clearQueue();

                // get info from Magnet
                for (FileInfo.FileType fileType : fileTypes) {
                    if (cancelled || paused)
                        break;
                    String message = "calling list files by type for type " + fileType;
                    MainActivity.magnet.ListFilesByType(phoneInfo, fileType, true);
                }

                // Skipped when no types were requested, since then no setFileList call would ever
                // release it.
                try {
                    if (!cancelled && !paused && pendingCount > 0) {
                        semaphore.acquire();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // run the data (only) extraction
                if (!cancelled && !paused)
                {
                    // A Thread can be started only once, so each restore starts a new monitor.
                    progressMonitor = new ProgressMonitorThread();
                    progressMonitor.start();

                    for (FileInfo.FileType fileType : fileTypes) {
                        if (cancelled || paused)
                            break;
                        String message = "about to download files for type " + fileType;
                        // Types with no listed files are not downloaded and no release is awaited
                        // for them; one release is awaited for every downloaded type.
                        if (filesByType.get(fileType) != null)
                            MainActivity.magnet.DownloadFiles(filesByType.get(fileType), extractedByType.get(fileType));
                        else
                            continue;
                        // Blocks until a release arrives before the next type's download is
                        // started.
                        try {
                            semaphore.acquire();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Stops the monitor whether or not the download stage ran.
                progressMonitor.requestStop();

                BackupIntentService.releaseWifiLock();

                // execute finished fn onDownloadFinished
                semaphore.release();
                onDownloadFinished();
            }
        };
        new Thread(restoreTask).start();
    }

    /**
     * Finalizes at once after a cancel, or after a pause while media extraction is still running.
     * Otherwise it returns unless both pairs of counters add up. Example: 4 restored plus 1 failed
     * against a total of 5 passes the first test, while 4 plus 0 against 5 returns early with
     * nothing changed.
     */
    public void onDownloadFinished()
    {
        String message = "in DownloadFinished" + " totalItemsProcessed= " + MainActivity.hasHelper.itemsDone + " out of " + MainActivity.hasHelper.totalItems;

        // check for completion otherwise
        if (!cancelled && (!paused || MainActivity.mediaExtractor.isExtractionDone()))
        {
            if (!(MainActivity.backupManager.restoredFileCount + MainActivity.backupManager.failedBeforeRestoreCount == MainActivity.backupManager.totalRestoreFiles) || !(MainActivity.hasHelper.filesRestored + MainActivity.hasHelper.numFailed == MainActivity.hasHelper.totalFiles))
                return;
        }

        updateFileStatuses();

        MainActivity.hasHelper.setEndDateNow();
        MainActivity.hasHelper.errorStatus.loadMessage(context);

        MainActivity.hasHelper.writeToMagnet();
        MainActivity.setRestoring(false);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("com.jalrorio.mobilemagnet.intent.action.RESTORENOTIFICATION");

        RestoreProgressActivity activity = RestoreProgressActivity.getInstance();
        if (activity != null) {
            activity.refreshUiAsync();
        }

        // NoError, NoFilesToTransfer and Cancelled all count as success, which clears the
        // notifications. Any other code shows a retry notification that carries the stored error
        // message.
        if (!MainActivity.hasHelper.errorStatus.code.equals(ErrorStatus.ErrorCode.NoError) && !MainActivity.hasHelper.errorStatus.code.equals(ErrorStatus.ErrorCode.NoFilesToTransfer)
                && !MainActivity.hasHelper.errorStatus.code.equals(ErrorStatus.ErrorCode.Cancelled))
        {
            NotificationHelper.showRetryNotification(context, context.getString(R.string.hl_notification_restore) + " " + MainActivity.hasHelper.errorStatus.msg, false);
            intent.putExtra("status", "failure");
        }
        else
        {
            NotificationHelper.cancelNotifications(context);
            intent.putExtra("status", "success");
        }

        // A trailing separator is dropped from the stats string before it goes into the broadcast;
        // the stored error rows are deleted after it is sent.
        String stats = MainActivity.magnet.GetDownloadErrorsStats().toString();
        if (stats.endsWith("|")) {
            stats = stats.substring(0, stats.length() -1);
        }
        intent.putExtra("stats", stats);
        broadcastManager.sendBroadcast(intent);
        MainActivity.magnet.DeleteDownloadErrorRows();
        MainActivity.magnet.Logout();
        // Clearing the instance lets getInstance report that no restore is in progress.
        instance = null;
    }

    /**
     * Sets each item kind's final status to Cancelled or Error from its done count, its total and
     * its current status. After a cancel, any kind short of its total, or still Extracting or
     * Queued, becomes Cancelled. Without a cancel, the first four kinds follow one rule and the
     * rest follow another, as below.
     */
    public void updateFileStatuses()
    {
        if (cancelled) {
            if (MainActivity.hasHelper.photosRestored < MainActivity.hasHelper.numPhotos || MainActivity.hasHelper.photoStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.photoStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.photoStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.videosRestored < MainActivity.hasHelper.numVideos || MainActivity.hasHelper.videoStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.videoStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.videoStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.songsRestored < MainActivity.hasHelper.numSongs || MainActivity.hasHelper.musicStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.musicStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.musicStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.documentsRestored < MainActivity.hasHelper.numDocuments || MainActivity.hasHelper.documentStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.documentStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.documentStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.apksProcessed < MainActivity.hasHelper.numApks || MainActivity.hasHelper.apkStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.apkStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.apkStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.contactsRestored < MainActivity.hasHelper.numContacts || MainActivity.hasHelper.contactStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.contactStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.contactStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.eventsRestored < MainActivity.hasHelper.numEvents || MainActivity.hasHelper.eventStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.eventStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.eventStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.callLogRestored < MainActivity.hasHelper.numCallLog || MainActivity.hasHelper.callLogStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.callLogStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.callLogStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.smsRestored < MainActivity.hasHelper.numSms || MainActivity.hasHelper.smsStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.smsStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.smsStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.wallpaperRestored < MainActivity.hasHelper.numWallpaper || MainActivity.hasHelper.wallpaperStatus == BackupCallback.ItemStatus.Extracting
                    || MainActivity.hasHelper.wallpaperStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.wallpaperStatus = BackupCallback.ItemStatus.Cancelled;
            }
        } else
        {
            // Example: numPhotos 10 and photosRestored 7 give Cancelled if the status is still
            // Extracting or Queued, and Error for any other status, such as Downloading.
            if (MainActivity.hasHelper.photosRestored < MainActivity.hasHelper.numPhotos)
            {
                if (MainActivity.hasHelper.photoStatus == BackupCallback.ItemStatus.Extracting || MainActivity.hasHelper.photoStatus == BackupCallback.ItemStatus.Queued)
                    MainActivity.hasHelper.photoStatus = BackupCallback.ItemStatus.Cancelled;
                else
                    MainActivity.hasHelper.photoStatus = BackupCallback.ItemStatus.Error;
            }
            if (MainActivity.hasHelper.videosRestored < MainActivity.hasHelper.numVideos)
            {
                if (MainActivity.hasHelper.videoStatus == BackupCallback.ItemStatus.Extracting || MainActivity.hasHelper.videoStatus == BackupCallback.ItemStatus.Queued)
                    MainActivity.hasHelper.videoStatus = BackupCallback.ItemStatus.Cancelled;
                else
                    MainActivity.hasHelper.videoStatus = BackupCallback.ItemStatus.Error;
            }
            if (MainActivity.hasHelper.songsRestored < MainActivity.hasHelper.numSongs)
            {
                if (MainActivity.hasHelper.musicStatus == BackupCallback.ItemStatus.Extracting || MainActivity.hasHelper.musicStatus == BackupCallback.ItemStatus.Queued)
                    MainActivity.hasHelper.musicStatus = BackupCallback.ItemStatus.Cancelled;
                else
                    MainActivity.hasHelper.musicStatus = BackupCallback.ItemStatus.Error;
            }
            if (MainActivity.hasHelper.documentsRestored < MainActivity.hasHelper.numDocuments)
            {
                if (MainActivity.hasHelper.documentStatus == BackupCallback.ItemStatus.Extracting || MainActivity.hasHelper.documentStatus == BackupCallback.ItemStatus.Queued)
                    MainActivity.hasHelper.documentStatus = BackupCallback.ItemStatus.Cancelled;
                else
                    MainActivity.hasHelper.documentStatus = BackupCallback.ItemStatus.Error;
            }
            // For this and the following kinds, a count short of the total, or a status still
            // Downloading or Restoring, gives Error even when the count is full. Queued becomes
            // Cancelled only when the count is full.
            if (MainActivity.hasHelper.apksProcessed < MainActivity.hasHelper.numApks || MainActivity.hasHelper.apkStatus == BackupCallback.ItemStatus.Downloading || MainActivity.hasHelper.apkStatus == BackupCallback.ItemStatus.Restoring)
            {
                MainActivity.hasHelper.apkStatus = BackupCallback.ItemStatus.Error;
            } else if (MainActivity.hasHelper.apkStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.apkStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.contactsRestored < MainActivity.hasHelper.numContacts || MainActivity.hasHelper.contactStatus == BackupCallback.ItemStatus.Downloading || MainActivity.hasHelper.contactStatus == BackupCallback.ItemStatus.Restoring)
            {
                MainActivity.hasHelper.contactStatus = BackupCallback.ItemStatus.Error;
            } else if (MainActivity.hasHelper.contactStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.contactStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.eventsRestored < MainActivity.hasHelper.numEvents || MainActivity.hasHelper.eventStatus == BackupCallback.ItemStatus.Downloading || MainActivity.hasHelper.eventStatus == BackupCallback.ItemStatus.Restoring)
            {
                MainActivity.hasHelper.eventStatus = BackupCallback.ItemStatus.Error;
            } else if (MainActivity.hasHelper.eventStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.eventStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.callLogRestored < MainActivity.hasHelper.numCallLog || MainActivity.hasHelper.callLogStatus == BackupCallback.ItemStatus.Downloading || MainActivity.hasHelper.callLogStatus == BackupCallback.ItemStatus.Restoring)
            {
                MainActivity.hasHelper.callLogStatus = BackupCallback.ItemStatus.Error;
            } else if (MainActivity.hasHelper.callLogStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.callLogStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.smsRestored < MainActivity.hasHelper.numSms || MainActivity.hasHelper.smsStatus == BackupCallback.ItemStatus.Downloading || MainActivity.hasHelper.smsStatus == BackupCallback.ItemStatus.Restoring)
            {
                MainActivity.hasHelper.smsStatus = BackupCallback.ItemStatus.Error;
            } else if (MainActivity.hasHelper.smsStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.smsStatus = BackupCallback.ItemStatus.Cancelled;
            }
            if (MainActivity.hasHelper.wallpaperRestored < MainActivity.hasHelper.numWallpaper || MainActivity.hasHelper.wallpaperStatus == BackupCallback.ItemStatus.Downloading || MainActivity.hasHelper.wallpaperStatus == BackupCallback.ItemStatus.Restoring)
            {
                MainActivity.hasHelper.wallpaperStatus = BackupCallback.ItemStatus.Error;
            } else if (MainActivity.hasHelper.wallpaperStatus == BackupCallback.ItemStatus.Queued)
            {
                MainActivity.hasHelper.wallpaperStatus = BackupCallback.ItemStatus.Cancelled;
            }
        }
    }

    /**
     * Stores a type's file list and overwrites any earlier one, so a repeated type does not raise
     * the map size. A null list still fills a slot, and the download loop later skips that type.
     * Once the entries reach pendingCount, the waiting stage in startRestore is released; with 3
     * types, the third distinct type does it.
     */
    public void setFileList(FileInfo.FileType fileType, List<MagnetFileInfo> list) {
        if (list == null) {
            String message = "SetList being called with null for type " + fileType;
        }
        filesByType.put(fileType, list);

        // check for completion
        if (filesByType.size() == pendingCount) {
            releaseWaiter();
        }
    }

    /**
     * Releases once the entries equal pendingCount minus totalRestoreFiles, which is the number of
     * media types as counted in startRestore. Example: 3 types with 1 data type release after the
     * second extracted list.
     */
    public void setExtractedList(FileInfo.FileType fileType, List<FileInfo> list) {
        String message = "SetExtractedList being called for type " + fileType;
        if (list == null) {
            message = "SetExtractedList being called with null for type " + fileType;
        }
        extractedByType.put(fileType, list);

        // check for completion
        if (extractedByType.size() == (pendingCount - MainActivity.backupManager.totalRestoreFiles)) {
            releaseWaiter();
        }
    }

    /**
     * Only registers a data type: it reports a zero count through the callback and adds one to
     * totalRestoreFiles.
     */
    private void queueExtraction(FileInfo.FileType fileType) {
        callback.addRestoreCount(fileType, 0, true);
        MainActivity.backupManager.totalRestoreFiles++;
    }

    /**
     * Refreshes the transfer speed every three seconds until stopped.
     */
    private class ProgressMonitorThread extends Thread
    {
        private final int maxTicks = 60;
        private final int retryLimit = 3;
        private int tickCount = 0;
        /**
         * Volatile so that requestStop, called from the restore thread, is seen by the monitor
         * loop.
         */
        private volatile boolean running = true;

        @Override
        public void run()
        {
            // Each tick sleeps 100 ms, so 30 ticks make the three seconds passed to updateSpeed
            // before the counter resets. An interrupt is printed and the loop keeps going.
            while (running && !isStopRequested())
            {
                try
                {
                    Thread.sleep(100);
                    tickCount++;

                    if (tickCount == 30) {
                        MainActivity.hasHelper.updateSpeed(3);
                        RestoreProgressActivity activity = RestoreProgressActivity.getInstance();
                        if (activity != null) {
                            activity.refreshSpeedAsync();
                        }
                        tickCount = 0;
                    }
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }

        public void requestStop()
        {
            running =  false;
        }
    }
}
