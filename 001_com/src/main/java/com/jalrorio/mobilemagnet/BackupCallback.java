/*
 * Receives the media library's callbacks for backup uploads and restore downloads. It keeps the
 * shared tallies in MainActivity.callback (backup) and MainActivity.hasHelper (restore) current,
 * and turns events into Android Messages. Most events go to two places: an internal handler on the
 * main looper and an optional screen handler set through setHandler. The internal handler drives
 * the progress notification and decides whether a finished upload batch restarts or releases
 * BackupIntentService's semaphore. Per-type status changes funnel through setBackupStatus and
 * setRestoreStatus, which post code 8 with that type's counts. Counter updates take countLock,
 * screen-handler access takes the object's own monitor, and the tracked progress file takes
 * progressLock.
 */
package com.jalrorio.mobilemagnet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.TransferType;
import com.jalrorio.mediamagnet.MagnetCallback;
import com.jalrorio.mediamagnet.MagnetFileInfo;
import com.jalrorio.mediamagnet.MediaMagnet;
import com.gardania.mediaextractor.constants.ErrorCode;
import com.gardania.mediaextractor.utils.FileUtils;
import com.gardania.mediaextractor.utils.StorageStats;
import com.gardania.mediaextractor.utils.StorageUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Extends MagnetCallback so the library can call it; unqualified ids such as
 * WAITING_FOR_EXTRACTING and TRANSFER_WAITING_FOR_NETWORK are inherited from that base type.
 * Methods may be called on library threads, which is why every post to a screen goes through a
 * Handler instead of touching views.
 */
public class BackupCallback extends MagnetCallback
{
    /**
     * Screen handler for progress messages. It is null until setHandler runs, and a screen can
     * detach by passing null. Every send reads it under the object's monitor and skips the post
     * when it is null, so events with no screen attached are simply dropped.
     */
    private Handler uiHandler;
    /**
     * Size, as reported by the transfer manager, of the one file whose progress is forwarded. Zero
     * means no file is tracked, and it goes back to zero when that file finishes.
     */
    private long currentFileBytes = 0;
    /**
     * Path of the file whose progress events reach the screen. An empty string means no file is
     * tracked, and the next progress event with a positive size claims the slot.
     */
    private String currentFileName = "";
    /**
     * Raised by the internal handler when an upload batch ends while file types are still waiting
     * to be extracted. The next successful handleTransferResult clears it and starts UploadFiles,
     * so the upload resumes once extraction delivers more files.
     */
    private Boolean uploadPending = false;
    /**
     * Library instance injected through setMagnet. loadBackupCounts, fileList and the cancel paths
     * dereference it without a null check, so it must be set before any of those run.
     */
    private MediaMagnet magnet;

    /**
     * Used to load localized error texts, read string resources, broadcast media-scan intents and
     * open default shared preferences. gotUserName also checks whether it is a
     * LoginProgressActivity before delivering an auth result.
     */
    private Context context;
    /**
     * Guards increments of the shared counters and replacements of errorStatus. These are made
     * from library callback threads and from the main-looper handler at the same time.
     */
    private Object countLock = new Object();
    /**
     * Guards the claim and release of currentFileName together with currentFileBytes, so a path
     * and its size are set and cleared as a pair.
     */
    private Object progressLock = new Object();

    /**
     * Bound to the main looper, so notification updates, setRunning calls and the semaphore
     * release happen on the UI thread whatever thread the library calls back on. It acts on codes
     * 3, 4, 5 and 9 posted by the callbacks below.
     */
    final private Handler messageHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Only codes 3 and 9 read the bundle, which carries numTransferred and isBackup. The
            // other codes arrive as empty messages.
            Bundle messageData = msg.getData();
            String diag = "handler msg = " + msg.what;

            switch (msg.what)
            {
                // An upload batch has finished. If the backup manager still has file types to
                // extract and the user has not paused, the run continues. Otherwise the semaphore
                // BackupIntentService waits on is released and the service can go on.
                case 5:
                    if ((MainActivity.backupManager.hasPendingFileTypes()) && (!MainActivity.paused))
                    {
                        diag = "got batch finished but need to restart because batchFilesTransferred= "
                        + MainActivity.callback.totalFilesTransferred
                        + " totalforbatch= " + MainActivity.callback.totalFiles
                        + " and cancelled= " + MainActivity.paused
                        + " and numFailed= " + MainActivity.callback.numFailed;
                        // The run is flagged as running again before the wait message is shown, so
                        // screens keep treating the backup as active between batches.
                        MainActivity.callback.setRunning(true);
                        // Shows the calculating text as a code 11 message through appUserMessage
                        // while the next extraction is awaited.
                        appUserMessage(WAITING_FOR_EXTRACTING, ErrorStatus.ErrorCode.NoError, "");
                        // handleTransferResult reads this on the next successful extraction and
                        // calls UploadFiles. That ties the restart to fresh files being ready
                        // rather than uploading at once.
                        uploadPending = true;
                    } else
                    {
                        // With nothing pending, or when the user has paused, the batch really ends
                        // here and the waiting service thread is let go.
                        BackupIntentService.releaseSemaphore();
                    }
                    break;
                // The notification is set to 0 of totalFiles only for the first batch of a run,
                // while no file has yet transferred. Later batches keep the progress already
                // shown.
                case 4: //batchStarted:
                    if (MainActivity.callback.totalFilesTransferred == 0)
                    {
                        NotificationHelper.updateProgressNotification(context, MainActivity.callback.totalFiles, 0, true);
                    }
                    // Each new batch clears the running flag that the batch-finished path may have
                    // set while waiting for extraction.
                    MainActivity.callback.setRunning(false);
                    break;

                // Code 3 is a file finishing and code 9 a file deleted during cleanup. Both carry
                // the done count and whether it belongs to a backup or a restore.
                case 3:
                case 9:
                    int numTransferred = messageData.getInt("numTransferred");
                    boolean isBackup = messageData.getBoolean("isBackup");
                    if (isBackup)
                        diag = "transfer finished " + numTransferred + " out of " + MainActivity.callback.totalFiles;
                    else
                        diag = "item finished" + numTransferred + " out of " + MainActivity.hasHelper.totalItems;
                    // A zero count leaves the notification as it is. Failed downloads post
                    // numTransferred 0, so they never move the bar; e.g. 4 done of 12 uploads
                    // shows 4/12, while a failed restore file shows nothing new.
                    if (numTransferred > 0)
                    {
                        if (isBackup)
                            NotificationHelper.updateProgressNotification(context, MainActivity.callback.totalFiles, numTransferred, true);
                        else
                            NotificationHelper.updateProgressNotification(context, MainActivity.hasHelper.totalFiles, numTransferred, false);
                    }
                    break;
            }
        }
    };

    /**
     * The message is loaded from context before it is read, then posted as code 11, which the
     * progress screens show.
     */
    private void showError(ErrorStatus status)
    {
        status.loadMessage(context);
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle data = new Bundle();
        data.putString("message", status.msg);
        msg.setData(data);
        // uiHandler is read under the monitor because setHandler can replace it from another
        // thread. With no screen attached, the error message is dropped.
        synchronized (this)
        {
            if (uiHandler != null)
                uiHandler.sendMessage(msg);
        }
    }

    /**
     * Only the context is stored. The screen handler and the library instance must be supplied
     * afterwards through setHandler and setMagnet.
     */
    public BackupCallback(Context c)
    {
        context = c;
    }

    /**
     * Replaces the context used for strings, broadcasts and preferences. gotUserName only delivers
     * its result when the current context is a LoginProgressActivity.
     */
    public void setContext(Context c)
    {
        context = c;
    }

    public Context getContext()
    {
        return context;
    }

    public void setMagnet(MediaMagnet m)
    {
        magnet = m;
    }

    /**
     * Takes the same monitor as every send, so a message is never posted to a handler that has
     * just been swapped out. Pass null to stop screen updates.
     */
    public void setHandler(Handler h)
    {
        synchronized (this)
        {
            uiHandler = h;
        }
    }

    /**
     * Adds count newly found backup files of one type. When refresh is set, photo, video,
     * document, music and APK types are then marked Queued if their running count is positive, or
     * NothingToUpload if not. For example, numPhotos 0 plus count 3 gives 3 and Queued, and count
     * 0 on an empty type gives NothingToUpload. Other types change only totalFiles.
     */
    public void addBackupCount(FileInfo.FileType type, int count, boolean refresh)
    {
        // The overall total grows by count for every type, even one that matches none of the
        // branches below.
        MainActivity.callback.totalFiles = MainActivity.callback.totalFiles + count;
        if (type == FileInfo.FileType.PHOTO)
        {
            MainActivity.callback.numPhotos += count;
            // The check uses the running total after the addition, not count. A later call with
            // count 0 therefore keeps a type Queued once it has files.
            if ((MainActivity.callback.numPhotos > 0) && refresh)
                setBackupStatus(type, ItemStatus.Queued);
            else if (refresh)
                setBackupStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.VIDEO)
        {
            MainActivity.callback.numVideos += count;
            if ((MainActivity.callback.numVideos > 0) && refresh)
                setBackupStatus(type, ItemStatus.Queued);
            else if (refresh)
                setBackupStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.DOCUMENT)
        {
            MainActivity.callback.numDocuments += count;
            if ((MainActivity.callback.numDocuments > 0) && refresh)
                setBackupStatus(type, ItemStatus.Queued);
            else if (refresh)
                setBackupStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.MUSIC)
        {
            MainActivity.callback.numSongs += count;
            if ((MainActivity.callback.numSongs > 0) && refresh)
                setBackupStatus(type, ItemStatus.Queued);
            else if (refresh)
                setBackupStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.APK)
        {
            MainActivity.callback.numApks += count;
            if ((MainActivity.callback.numApks > 0) && refresh)
                setBackupStatus(type, ItemStatus.Queued);
            else if (refresh)
                setBackupStatus(type, ItemStatus.NothingToUpload);
        }
    }

    /**
     * Restore counterpart of addBackupCount. totalItems always grows by count. totalFiles grows by
     * count for media types but by one for any other type. For example, 40 SMS add 40 items and 1
     * file, while 40 photos add 40 to both.
     */
    public void addRestoreCount(FileInfo.FileType type, int count, boolean refresh)
    {
        MainActivity.hasHelper.totalItems = MainActivity.hasHelper.totalItems + count;
        if (BackupHelper.isMediaType(type))
            MainActivity.hasHelper.totalFiles = MainActivity.hasHelper.totalFiles + count;
        else
            MainActivity.hasHelper.totalFiles = MainActivity.hasHelper.totalFiles + 1;
        if (type == FileInfo.FileType.PHOTO)
        {
            MainActivity.hasHelper.numPhotos += count;
            if ((MainActivity.hasHelper.numPhotos > 0) && refresh)
                setRestoreStatus(type, ItemStatus.Queued);
            else if (refresh)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.VIDEO)
        {
            MainActivity.hasHelper.numVideos += count;
            if ((MainActivity.hasHelper.numVideos > 0) && refresh)
                setRestoreStatus(type, ItemStatus.Queued);
            else if (refresh)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.DOCUMENT)
        {
            MainActivity.hasHelper.numDocuments += count;
            if ((MainActivity.hasHelper.numDocuments > 0) && refresh)
                setRestoreStatus(type, ItemStatus.Queued);
            else if (refresh)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.MUSIC)
        {
            MainActivity.hasHelper.numSongs += count;
            if ((MainActivity.hasHelper.numSongs > 0) && refresh)
                setRestoreStatus(type, ItemStatus.Queued);
            else if (refresh)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.APK)
        {
            MainActivity.hasHelper.numApks += count;
            if ((MainActivity.hasHelper.numApks > 0) && refresh)
                setRestoreStatus(type, ItemStatus.Queued);
            else if (refresh)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else
            setRestoreStatus(type, ItemStatus.Queued);

    }

    /**
     * Adds to totalItems and to the per-type count of a non-file restore type, and never changes
     * totalFiles. A type whose running count is zero or negative is marked NothingToUpload, and a
     * positive count leaves the status alone. Types not listed change totalItems only.
     */
    public void addRestoreItems(FileInfo.FileType type, int count)
    {
        MainActivity.hasHelper.totalItems += count;
        if (type == FileInfo.FileType.CONTACTS)
        {
            MainActivity.hasHelper.numContacts += count;
            if (MainActivity.hasHelper.numContacts <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.EVENTS)
        {
            MainActivity.hasHelper.numEvents += count;
            if (MainActivity.hasHelper.numEvents <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.CALLOG)
        {
            MainActivity.hasHelper.numCallLog += count;
            if (MainActivity.hasHelper.numCallLog <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.SMS)
        {
            MainActivity.hasHelper.numSms += count;
            if (MainActivity.hasHelper.numSms <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.MMS)
        {
            MainActivity.hasHelper.numMms += count;
            if (MainActivity.hasHelper.numMms <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.BOOKMARKS)
        {
            MainActivity.hasHelper.numBookmarks += count;
            if (MainActivity.hasHelper.numBookmarks <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.ACCOUNTS)
        {
            MainActivity.hasHelper.numAccounts += count;
            if (MainActivity.hasHelper.numAccounts <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.BLUETOOTH)
        {
            MainActivity.hasHelper.numBluetooth += count;
            if (MainActivity.hasHelper.numBluetooth <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.WIFI_SETTINGS)
        {
            MainActivity.hasHelper.numWifiSettings += count;
            if (MainActivity.hasHelper.numWifiSettings <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.LOCALE)
        {
            MainActivity.hasHelper.numLocale += count;
            if (MainActivity.hasHelper.numLocale <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        } else if (type == FileInfo.FileType.WALLPAPER)
        {
            MainActivity.hasHelper.numWallpaper += count;
            if (MainActivity.hasHelper.numWallpaper <= 0)
                setRestoreStatus(type, ItemStatus.NothingToUpload);
        }

    }

    /**
     * Rebuilds the backup totals from the library before a run. It loads per-type counts, sums
     * them into totalFiles, clears numFailed and resets every listed type to None. Non-file types
     * post code 8 each time; media types and APK post only when their status actually changes to
     * None.
     */
    public void loadBackupCounts()
    {
        MainActivity.callback.numPhotos = magnet.BackupCount(FileInfo.FileType.PHOTO);
        MainActivity.callback.numVideos = magnet.BackupCount(FileInfo.FileType.VIDEO);
        MainActivity.callback.numDocuments = magnet.BackupCount(FileInfo.FileType.DOCUMENT);
        MainActivity.callback.numSongs = magnet.BackupCount(FileInfo.FileType.MUSIC);
        MainActivity.callback.numApks = magnet.BackupCount(FileInfo.FileType.APK);
        // totalFiles sums photos, videos, documents and songs only. For example, 10 photos, 2
        // videos, 0 documents, 5 songs and 3 APKs give 17, with numApks held separately.
        MainActivity.callback.totalFiles = MainActivity.callback.numPhotos +
                MainActivity.callback.numVideos + MainActivity.callback.numDocuments + MainActivity.callback.numSongs;
        // numFailed is part of the progress position (totalFilesTransferred + numFailed), so it
        // must be zero at the start of a run. Otherwise the bar starts ahead.
        MainActivity.callback.numFailed = 0;
        setBackupStatus(FileInfo.FileType.CONTACTS, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.EVENTS, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.CALLOG, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.SMS, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.MMS, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.BOOKMARKS, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.PHOTO, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.VIDEO, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.DOCUMENT, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.MUSIC, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.APK, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.ACCOUNTS, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.BLUETOOTH, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.WIFI_SETTINGS, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.LOCALE, ItemStatus.None);
        setBackupStatus(FileInfo.FileType.WALLPAPER, ItemStatus.None);
    }

    /**
     * Sets the expected item count of one non-file data type on MainActivity.callback.
     * setBackupStatus and saveStats read their counts from that object. Media types and APK are
     * ignored.
     */
    public void setRestoreTotal(FileInfo.FileType type, int total)
    {
        if (type == FileInfo.FileType.CONTACTS)
        {
            MainActivity.callback.numContacts = total;
        } else if (type == FileInfo.FileType.EVENTS)
        {
            MainActivity.callback.numEvents = total;
        } else if (type == FileInfo.FileType.CALLOG)
        {
            MainActivity.callback.numCallLog = total;
        } else if (type == FileInfo.FileType.SMS)
        {
            MainActivity.callback.numSms = total;
        } else if (type == FileInfo.FileType.MMS)
        {
            MainActivity.callback.numMms = total;
        } else if (type == FileInfo.FileType.BOOKMARKS)
        {
            MainActivity.callback.numBookmarks = total;
        } else if (type == FileInfo.FileType.ACCOUNTS)
        {
            MainActivity.callback.numAccounts = total;
        } else if (type == FileInfo.FileType.BLUETOOTH)
        {
            MainActivity.callback.numBluetooth = total;
        } else if (type == FileInfo.FileType.WIFI_SETTINGS)
        {
            MainActivity.callback.numWifiSettings = total;
        } else if (type == FileInfo.FileType.LOCALE)
        {
            MainActivity.callback.numLocale = total;
        } else if (type == FileInfo.FileType.WALLPAPER)
        {
            MainActivity.callback.numWallpaper = total;
        }

    }

    /**
     * Zeroes the overall transferred count and the four media transferred counters on
     * MainActivity.callback. Failure counts, the APK counter and the size totals keep their
     * values.
     */
    public void resetBatchCounters()
    {
        MainActivity.callback.totalFilesTransferred = 0;
        MainActivity.callback.photosTransferred = 0;
        MainActivity.callback.videosTransferred = 0;
        MainActivity.callback.documentsTransferred = 0;
        MainActivity.callback.songsTransferred = 0;
    }

    /**
     * Adds to the overall backup total without touching any per-type count or status. A negative
     * value lowers the total.
     */
    public void addToTotal(int howMuch)
    {
        MainActivity.callback.totalFiles = MainActivity.callback.totalFiles + howMuch;
    }

    /**
     * Stores status s for type t on MainActivity.callback and posts code 8 carrying the type,
     * status, item count, done count, size and failures. Non-file types always post, even when s
     * is unchanged. Media types and APK post only on a real change.
     */
    public void setBackupStatus(FileInfo.FileType t, ItemStatus s)
    {
        // Only the final branch clears this. That branch is reached when a media or APK status is
        // unchanged, or when the type is not listed.
        Boolean changed = true;
        int numItems;
        int numTransferred;
        long totalSize = 0;
        int numFailed = 0;
        // Values are gathered under countLock and posted after it is released. Callers that
        // already hold countLock, such as onRestoreItemDone reached through transferFinished,
        // still only ever take countLock before the monitor.
        synchronized (countLock)
        {
            // For non-file types numTransferred is the extracted byte total built up by
            // addTypeBytes, not an item count. Size and failures stay 0 for these types.
            if (t == FileInfo.FileType.CONTACTS)
            {
                MainActivity.callback.contactStatus = s;
                numItems = MainActivity.callback.numContacts;
                numTransferred = MainActivity.callback.contactsExtracted;
            } else if (t == FileInfo.FileType.EVENTS)
            {
                MainActivity.callback.eventStatus = s;
                numItems = MainActivity.callback.numEvents;
                numTransferred = MainActivity.callback.eventsExtracted;
            } else if (t == FileInfo.FileType.CALLOG)
            {
                MainActivity.callback.callLogStatus = s;
                numItems = MainActivity.callback.numCallLog;
                numTransferred = MainActivity.callback.callLogExtracted;
            } else if (t == FileInfo.FileType.SMS)
            {
                MainActivity.callback.smsStatus = s;
                numItems = MainActivity.callback.numSms;
                numTransferred = MainActivity.callback.smsExtracted;
            } else if (t == FileInfo.FileType.MMS)
            {
                MainActivity.callback.mmsStatus = s;
                numItems = MainActivity.callback.numMms;
                numTransferred = MainActivity.callback.mmsExtracted;
            } else if (t == FileInfo.FileType.BOOKMARKS)
            {
                MainActivity.callback.bookmarkStatus = s;
                numItems = MainActivity.callback.numBookmarks;
                numTransferred = MainActivity.callback.bookmarksExtracted;
            } else if (t == FileInfo.FileType.ACCOUNTS)
            {
                MainActivity.callback.accountsStatus = s;
                numItems = MainActivity.callback.numAccounts;
                numTransferred = MainActivity.callback.accountsExtracted;
            } else if (t == FileInfo.FileType.BLUETOOTH)
            {
                MainActivity.callback.bluetoothStatus = s;
                numItems = MainActivity.callback.numBluetooth;
                numTransferred = MainActivity.callback.bluetoothExtracted;
            } else if (t == FileInfo.FileType.WIFI_SETTINGS)
            {
                MainActivity.callback.wifiSettingsStatus = s;
                numItems = MainActivity.callback.numWifiSettings;
                numTransferred = MainActivity.callback.wifiSettingsExtracted;
            } else if (t == FileInfo.FileType.LOCALE)
            {
                MainActivity.callback.localeStatus = s;
                numItems = MainActivity.callback.numLocale;
                numTransferred = MainActivity.callback.localeExtracted;
            } else if (t == FileInfo.FileType.WALLPAPER)
            {
                MainActivity.callback.wallpaperStatus = s;
                numItems = MainActivity.callback.numWallpaper;
                numTransferred = MainActivity.callback.wallpaperExtracted;
            } else if ((t == FileInfo.FileType.PHOTO) && (MainActivity.callback.photoStatus != s))
            {
                MainActivity.callback.photoStatus = s;
                numItems = MainActivity.callback.numPhotos;
                numTransferred = MainActivity.callback.photosTransferred;
                totalSize = MainActivity.callback.photosSize;
                // Error or Cancelled report the bytes actually sent so far (actualPhotosSize)
                // instead of the planned photosSize. A stopped type therefore shows what really
                // left the device.
                if ((s == ItemStatus.Error) || (s == ItemStatus.Cancelled))
                    totalSize = MainActivity.callback.actualPhotosSize;
                numFailed = MainActivity.callback.numPhotosFailed;
            } else if ((t == FileInfo.FileType.VIDEO) && (MainActivity.callback.videoStatus != s))
            {
                MainActivity.callback.videoStatus = s;
                numItems = MainActivity.callback.numVideos;
                numTransferred = MainActivity.callback.videosTransferred;
                totalSize = MainActivity.callback.videosSize;
                if ((s == ItemStatus.Error) || (s == ItemStatus.Cancelled))
                    totalSize = MainActivity.callback.actualVideosSize;
                numFailed = MainActivity.callback.numVideosFailed;
            } else if ((t == FileInfo.FileType.DOCUMENT) && (MainActivity.callback.documentStatus != s))
            {
                MainActivity.callback.documentStatus = s;
                numItems = MainActivity.callback.numDocuments;
                numTransferred = MainActivity.callback.documentsTransferred;
                totalSize = MainActivity.callback.docsSize;
                if ((s == ItemStatus.Error) || (s == ItemStatus.Cancelled))
                    totalSize = MainActivity.callback.actualDocsSize;
                numFailed = MainActivity.callback.numDocumentsFailed;
            } else if ((t == FileInfo.FileType.MUSIC) && (MainActivity.callback.musicStatus != s))
            {
                MainActivity.callback.musicStatus = s;
                numItems = MainActivity.callback.numSongs;
                numTransferred = MainActivity.callback.songsTransferred;
                totalSize = MainActivity.callback.musicSize;
                if ((s == ItemStatus.Error) || (s == ItemStatus.Cancelled))
                    totalSize = MainActivity.callback.actualMusicSize;
                numFailed = MainActivity.callback.numSongsFailed;
            } else if ((t == FileInfo.FileType.APK) && (MainActivity.callback.apkStatus != s))
            {
                MainActivity.callback.apkStatus = s;
                numItems = MainActivity.callback.numApks;
                numTransferred = MainActivity.callback.apksTransferred;
                numFailed = MainActivity.callback.numApksFailed;
            } else
            {
                numItems = 0;
                numTransferred = 0;
                changed = false;
            }
        }
        // The message is built and sent under the object's monitor, so it always goes to the
        // handler currently attached, never to one removed mid-send.
        synchronized (this)
        {
            if (changed && (uiHandler != null))
            {
                Message msg = Message.obtain();
                msg.what = 8;
                Bundle data = new Bundle();
                data.putSerializable("status", s);
                data.putSerializable("type", t);
                data.putInt("numItems", numItems);
                data.putInt("numTransferred", numTransferred);
                data.putLong("size", totalSize);
                data.putInt("numFailed", numFailed);
                msg.setData(data);
                uiHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Posts a bare code 13 with no data, telling the attached screen to reload whatever it shows.
     * foundFileForBackup uses it after adding bytes.
     */
    public void notifyRefresh()
    {
        synchronized (this)
        {
            if (uiHandler != null)
            {
                Message msg = Message.obtain();
                msg.what = 13;
                uiHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Restore counterpart of setBackupStatus, working on MainActivity.hasHelper. Unlike the backup
     * version, non-file types post only when their status really changes, although their counts
     * are read either way. Media and APK types behave as in setBackupStatus, and numTransferred
     * holds restored counts.
     */
    public void setRestoreStatus(FileInfo.FileType t, ItemStatus s)
    {
        String diag = "updateFileTypeRestoreStatus for type " + t + " to status " + s;
        int numItems;
        int numTransferred;
        long totalSize = 0;
        int numFailed = 0;
        Boolean changed = true;
        // Starts false, and only a branch that stores a new status sets it. Re-setting a non-file
        // type's status is therefore silent here, although it always posts in setBackupStatus.
        changed = false;
        synchronized (countLock)
        {
            if (t == FileInfo.FileType.CONTACTS)
            {
                if (MainActivity.hasHelper.contactStatus != s)
                {
                    MainActivity.hasHelper.contactStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numContacts;
                numTransferred = MainActivity.hasHelper.contactsRestored;
            } else if (t == FileInfo.FileType.EVENTS)
            {
                if (MainActivity.hasHelper.eventStatus != s)
                {
                    MainActivity.hasHelper.eventStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numEvents;
                numTransferred = MainActivity.hasHelper.eventsRestored;
            } else if (t == FileInfo.FileType.CALLOG)
            {
                if (MainActivity.hasHelper.callLogStatus != s)
                {
                    MainActivity.hasHelper.callLogStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numCallLog;
                numTransferred = MainActivity.hasHelper.callLogRestored;
            } else if (t == FileInfo.FileType.SMS)
            {
                if (MainActivity.hasHelper.smsStatus != s)
                {
                    MainActivity.hasHelper.smsStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numSms;
                numTransferred = MainActivity.hasHelper.smsRestored;
            } else if (t == FileInfo.FileType.MMS)
            {
                if (MainActivity.hasHelper.mmsStatus != s)
                {
                    MainActivity.hasHelper.mmsStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numMms;
                numTransferred = MainActivity.hasHelper.mmsRestored;
            } else if (t == FileInfo.FileType.BOOKMARKS)
            {
                if (MainActivity.hasHelper.bookmarkStatus != s)
                {
                    MainActivity.hasHelper.bookmarkStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numBookmarks;
                numTransferred = MainActivity.hasHelper.bookmarksRestored;
            } else if (t == FileInfo.FileType.ACCOUNTS)
            {
                if (MainActivity.hasHelper.accountsStatus != s)
                {
                    MainActivity.hasHelper.accountsStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numAccounts;
                numTransferred = MainActivity.hasHelper.accountsRestored;
            } else if (t == FileInfo.FileType.BLUETOOTH)
            {
                if (MainActivity.hasHelper.bluetoothStatus != s)
                {
                    MainActivity.hasHelper.bluetoothStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numBluetooth;
                numTransferred = MainActivity.hasHelper.bluetoothRestored;
            } else if (t == FileInfo.FileType.WIFI_SETTINGS)
            {
                if (MainActivity.hasHelper.wifiSettingsStatus != s)
                {
                    MainActivity.hasHelper.wifiSettingsStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numWifiSettings;
                numTransferred = MainActivity.hasHelper.wifiSettingsRestored;
            } else if (t == FileInfo.FileType.LOCALE)
            {
                if (MainActivity.hasHelper.localeStatus != s)
                {
                    MainActivity.hasHelper.localeStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numLocale;
                numTransferred = MainActivity.hasHelper.localeRestored;
            } else if (t == FileInfo.FileType.WALLPAPER)
            {
                if (MainActivity.hasHelper.wallpaperStatus != s)
                {
                    MainActivity.hasHelper.wallpaperStatus = s;
                    changed = true;
                }
                numItems = MainActivity.hasHelper.numWallpaper;
                numTransferred = MainActivity.hasHelper.wallpaperRestored;
            } else if ((t == FileInfo.FileType.PHOTO) && (MainActivity.hasHelper.photoStatus != s))
            {
                MainActivity.hasHelper.photoStatus = s;
                changed = true;
                numItems = MainActivity.hasHelper.numPhotos;
                numTransferred = MainActivity.hasHelper.photosRestored;
                totalSize = MainActivity.hasHelper.photosSize;
                // As in the backup version, a stopped or failed media type reports the restored
                // byte total in place of the expected size from the cloud listing.
                if ((s == ItemStatus.Error) || (s == ItemStatus.Cancelled))
                    totalSize = MainActivity.hasHelper.actualPhotosSize;
                numFailed = MainActivity.hasHelper.photosFailed;
            } else if ((t == FileInfo.FileType.VIDEO) && (MainActivity.hasHelper.videoStatus != s))
            {
                MainActivity.hasHelper.videoStatus = s;
                changed = true;
                numItems = MainActivity.hasHelper.numVideos;
                numTransferred = MainActivity.hasHelper.videosRestored;
                totalSize = MainActivity.hasHelper.videosSize;
                if ((s == ItemStatus.Error) || (s == ItemStatus.Cancelled))
                    totalSize = MainActivity.hasHelper.actualVideosSize;
                numFailed = MainActivity.hasHelper.videosFailed;
            } else if ((t == FileInfo.FileType.DOCUMENT) && (MainActivity.hasHelper.documentStatus != s))
            {
                MainActivity.hasHelper.documentStatus = s;
                changed = true;
                numItems = MainActivity.hasHelper.numDocuments;
                numTransferred = MainActivity.hasHelper.documentsRestored;
                totalSize = MainActivity.hasHelper.docsSize;
                if ((s == ItemStatus.Error) || (s == ItemStatus.Cancelled))
                    totalSize = MainActivity.hasHelper.actualDocsSize;
                numFailed = MainActivity.hasHelper.documentsFailed;
            } else if ((t == FileInfo.FileType.MUSIC) && (MainActivity.hasHelper.musicStatus != s))
            {
                MainActivity.hasHelper.musicStatus = s;
                changed = true;
                numItems = MainActivity.hasHelper.numSongs;
                numTransferred = MainActivity.hasHelper.songsRestored;
                totalSize = MainActivity.hasHelper.musicSize;
                if ((s == ItemStatus.Error) || (s == ItemStatus.Cancelled))
                    totalSize = MainActivity.hasHelper.actualMusicSize;
                numFailed = MainActivity.hasHelper.songsFailed;
            } else if ((t == FileInfo.FileType.APK) && (MainActivity.hasHelper.apkStatus != s))
            {
                MainActivity.hasHelper.apkStatus = s;
                changed = true;
                numItems = MainActivity.hasHelper.numApks;
                numTransferred = MainActivity.hasHelper.apksProcessed;
            } else
            {
                numItems = 0;
                numTransferred = 0;
            }
        }
        synchronized (this)
        {
            if ((changed) && (uiHandler != null))
            {
                Message msg = Message.obtain();
                msg.what = 8;
                Bundle data = new Bundle();
                data.putSerializable("status", s);
                data.putSerializable("type", t);
                data.putInt("numItems", numItems);
                data.putInt("numTransferred", numTransferred);
                data.putLong("size", totalSize);
                data.putInt("numFailed", numFailed);
                msg.setData(data);
                uiHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Maps one extraction result to a backup status. Success or no error queues the type and, if a
     * batch restart is waiting, starts the upload. A user cancel marks the type Cancelled. Any
     * other code marks it Error, and a non-media type also adds one failure to the progress
     * position.
     */
    public void handleTransferResult(FileInfo.FileType type, ErrorCode err)
    {
        if (err.equals(ErrorCode.EC_SUCCESS) || err.equals(ErrorCode.EC_NO_ERROR))
        {
            setBackupStatus(type, ItemStatus.Queued);
            // The flag is cleared before UploadFiles is called, so only the first success after a
            // restart triggers an upload.
            if (uploadPending)
            {
                uploadPending = false;
                MainActivity.magnet.UploadFiles();
            }
        } else if (err.equals(ErrorCode.EC_CANCELLED_BY_USER))
            setBackupStatus(type, ItemStatus.Cancelled);
        else
        {
            setBackupStatus(type, ItemStatus.Error);
            // Media failures are not counted here. transferFinished counts them per file, so
            // counting them here as well would add the same file twice.
            if (!BackupHelper.isMediaType(type))
            {
                synchronized (countLock)
                {
                    MainActivity.callback.numFailed++;
                }
            }
        }
    }

    /**
     * Only upload batches are reported. The internal handler gets code 4 for every upload batch.
     * The screen gets it only while nothing of the run has transferred yet, so a restarted batch
     * does not reset the screen.
     */
    @Override
    public void batchStarted(TransferType type, int totalFiles)
    {
        String diag = "batch started with totalFiles " + totalFiles;
        if (type == TransferType.UPLOAD)
        {
            messageHandler.sendEmptyMessage(4);
            synchronized (this)
            {
                if ((uiHandler != null) && (MainActivity.callback.totalFilesTransferred == 0))
                {
                    Message msg = Message.obtain();
                    msg.what = 4;
                    Bundle data = new Bundle();
                    msg.setData(data);
                    uiHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * For uploads, the batch status is stored, code 5 goes to both handlers, and the internal
     * handler then decides between restarting and releasing the service. For downloads, a clean
     * finish starts the extractor's restore loop unless it is already restoring, and
     * RestoreManager's waiter is released in either case.
     */
    @Override
    public void batchFinished(TransferType type, ErrorStatus status)
    {
        String diag = "batch finished with status error code " + status.code + " message " + status.msg;
        if (type == TransferType.UPLOAD)
        {
            synchronized (countLock)
            {
                // The batch status replaces the stored one only while the stored one is harmless:
                // NoError, FileNotFound or NoFilesToTransfer. For example, a NetworkError saved by
                // transferFinished survives a later batch ending with NoError.
                if ((MainActivity.callback.errorStatus.code.equals(ErrorStatus.ErrorCode.NoError)) ||
                        (MainActivity.callback.errorStatus.code.equals(ErrorStatus.ErrorCode.FileNotFound)) ||
                        (MainActivity.callback.errorStatus.code.equals(ErrorStatus.ErrorCode.NoFilesToTransfer)))
                    MainActivity.callback.errorStatus = status;
                // The message is loaded even when the stored status was kept, so screens reading
                // errorStatus.msg always find text for the current code.
                MainActivity.callback.errorStatus.loadMessage(context);
            }
            messageHandler.sendEmptyMessage(5);
            synchronized (this)
            {
                if (uiHandler != null)
                    uiHandler.sendEmptyMessage(5);
            }
        } else
        {
            if ((status.code == ErrorStatus.ErrorCode.NoError) && (!MainActivity.mediaExtractor.isRestoring()))
                MainActivity.mediaExtractor.startRestore();
            RestoreManager.releaseWaiter();
        }
    }

    /**
     * Returns the text after the last '/'. With no slash, lastIndexOf gives -1 and the whole path
     * comes back. For example, "/sdcard/DCIM/a.jpg" gives "a.jpg", and a path ending in '/' or an
     * empty path gives "".
     */
    private String getFileName(String path)
    {
        return path.substring(path.lastIndexOf("/", path.length() - 1) + 1);
    }

    /**
     * Marks the type BackingUp or Downloading, then posts code 1 with file name, size, type,
     * direction and progress position. The position counts failures as done: 7 uploaded and 2
     * failed of 20 reports 9 of 20, so the file now starting is shown as the next one.
     */
    @Override
    public void transferStarted(TransferType type, String path, FileInfo.FileType t, long totalBytes)
    {
        String diag = "transferStarted of file " + path;
        if (totalBytes == 0)
        {
            diag = "total bytes is 0 for file " + path;
        }
        int numTransferred;
        int totalFiles;

        String fileName = getFileName(path);
        if (type == TransferType.UPLOAD)
        {
            // For media types this posts code 8 only for the first file of the type, because later
            // calls set the same status and setBackupStatus skips unchanged media statuses.
            setBackupStatus(t, ItemStatus.BackingUp);
            numTransferred = MainActivity.callback.totalFilesTransferred + MainActivity.callback.numFailed;
            totalFiles = MainActivity.callback.totalFiles;
        } else
        {
            setRestoreStatus(t, ItemStatus.Downloading);
            numTransferred = MainActivity.hasHelper.filesRestored + MainActivity.hasHelper.numFailed;
            totalFiles = MainActivity.hasHelper.totalFiles;
        }
        synchronized (this)
        {
            if (uiHandler != null)
            {
                Message msg = Message.obtain();
                msg.what = 1;
                Bundle data = new Bundle();
                data.putLong("totalBytes", totalBytes);
                data.putString("fileName", fileName);
                data.putSerializable("filetype", t);
                data.putBoolean("upload", (type == TransferType.UPLOAD));
                data.putInt("numTransferred", numTransferred);
                data.putInt("totalFiles", totalFiles);
                msg.setData(data);
                uiHandler.sendMessage(msg);
            }
        }
    }

    /**
     * On every event, adds the totalBytes argument to the progress accumulator of the matching
     * direction. Then it forwards a code 2 message only for the tracked file, and stops the
     * transfer when a pending network sync is flagged.
     */
    @Override
    public void transferProgress(TransferType type, String path, FileInfo.FileType t, long curBytes, long totalBytes)
    {
        if (type == TransferType.UPLOAD)
            MainActivity.callback.addProgress(totalBytes);
        else
        {
            MainActivity.hasHelper.addProgress(totalBytes);
        }
        // progress is only reported for the file currently being tracked
        if ((currentFileName.length() <= 0) || (currentFileName.equals(path)))
        {
            // With nothing tracked, this file is claimed only if the transfer manager gives it a
            // positive size. A zero size leaves the slot empty for the next event, though this
            // event's message still goes out against size 0.
            if ((currentFileName.length() == 0) && (MediaMagnet.GetMediaMagnet().transferManager != null))
            {
                synchronized (progressLock)
                {
                    currentFileBytes = MediaMagnet.GetMediaMagnet().transferManager.getFileSize(path);
                    if (currentFileBytes > 0)
                    {
                        currentFileName = path;
                        String diag = "(transferProgress) Progress switched to file " + currentFileName + " size " + currentFileBytes;
                    }
                }
            }
            // Code 2 reports curBytes against the tracked file's size, not the event's totalBytes.
            // For example, 512 KiB done of a tracked 2 MiB file lets the screen show a quarter.
            synchronized (this)
            {
                if (uiHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    Bundle data = new Bundle();
                    data.putLong("bytes", curBytes);
                    data.putLong("totalBytes", currentFileBytes);
                    int numTransferred;
                    int totalFiles;
                    // Uses the tracked path, so the name shown stays on one file even if other
                    // files report progress. An empty tracked path gives an empty name.
                    data.putString("fileName", getFileName(currentFileName));
                    if (type == TransferType.UPLOAD)
                    {
                        numTransferred = MainActivity.callback.totalFilesTransferred + MainActivity.callback.numFailed;
                        totalFiles = MainActivity.callback.totalFiles;
                    } else
                    {
                        numTransferred = MainActivity.hasHelper.filesRestored + MainActivity.hasHelper.numFailed;
                        totalFiles = MainActivity.hasHelper.totalFiles;
                    }
                    data.putInt("numTransferred", numTransferred);
                    data.putInt("totalFiles", totalFiles);
                    msg.setData(data);
                    uiHandler.sendMessage(msg);
                }
            }
            // ConnectivityBroadcastReceiver.pendingSync turns a progress event into a stop.
            // Uploads store NetworkError, set paused, cancel both the library and the extractor,
            // and save failedBackup 2 in default preferences. Downloads store NetworkError on the
            // restore helper and pause RestoreManager.
            synchronized (countLock)
            {
                if (ConnectivityBroadcastReceiver.pendingSync)
                {
                    if (type == TransferType.UPLOAD)
                    {
                        MainActivity.callback.errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.NetworkError);
                        MainActivity.callback.errorStatus.loadMessage(context);
                        MainActivity.paused = true;
                        magnet.CancelAllOperations();
                        MainActivity.mediaExtractor.cancelTransfers();
                        // commit writes synchronously, so the failedBackup value is on disk before
                        // this callback returns.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("failedBackup", 2).commit();
                    } else
                    {
                        MainActivity.hasHelper.errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.NetworkError);
                        MainActivity.hasHelper.errorStatus.loadMessage(context);
                        RestoreManager.getInstance().pauseRestore();
                    }
                }
            }
        }
    }

    /**
     * Central per-file result handler. It releases the tracked progress file, classifies the
     * outcome, updates counters and statuses, and runs the network-wait and pause logic. It then
     * posts code 3 to the internal handler and a copy to the screen. On network loss it can block
     * the calling thread for up to 13 sleeps of 3 seconds, about 39 seconds.
     */
    @Override
    public void transferFinished(TransferType type, String path, FileInfo.FileType t, ErrorStatus status, long bytes)
    {
        // Clears the tracked file only when this event is for it, so the next progress event can
        // claim a new file. A finish for another file leaves the current one tracked.
        if ((currentFileName.length() > 0) && (currentFileName.equals(path)))
        {
            synchronized (progressLock)
            {
                String diag = "(transferFinished) Progress switched to file <empty>. Previous file:" + currentFileName;
                currentFileBytes = 0;
                currentFileName = "";
            }
        }
        Message msg = Message.obtain();
        msg.what = 3;
        String diag = "transferFinished of file " + path;
        Bundle data = new Bundle();
        boolean changeCounts;
        boolean ok = false;
        // NoError, FileNotFound and FileAlreadyExists count as success. For uploads, a file that
        // vanished or already exists remotely is treated as done.
        if ((status.code == ErrorStatus.ErrorCode.NoError) ||
                (status.code == ErrorStatus.ErrorCode.FileNotFound) ||
                (status.code == ErrorStatus.ErrorCode.FileAlreadyExists))
            ok = true;
        int numTransferred;
        int totalFiles;
        // A download whose source is missing is a failure, since nothing was written locally.
        if ((status.code == ErrorStatus.ErrorCode.FileNotFound) && (type == TransferType.DOWNLOAD))
        {
            ok = false;
        }
        if (!ok)
        {
            // The localized message is loaded into the status and put in the bundle under
            // "message" before the outcome is decided.
            status.loadMessage(context);
            diag = "status message " + status.msg + ", with error code = " + status.code;
            data.putString("message", status.msg);
            msg.setData(data);
            // changeCounts decides whether this failure is final and counted. Codes the library
            // will not retry are final. For retryable codes the transfer manager decides per path,
            // and with no transfer manager the failure is left uncounted. An uncounted failure
            // takes its reported bytes back out of progress.
            changeCounts = !MainActivity.magnet.needsRetry(status.code);
            diag = "needToChangeCounts first set to " + changeCounts + " and transferManager is " +
                    ((MainActivity.magnet.transferManager == null) ? " null" : "not null");
            if ((!changeCounts) && (MainActivity.magnet.transferManager != null))
                changeCounts = MainActivity.magnet.transferManager.needToChangeCounts(path);
            diag = "needToChangeCounts = " + changeCounts;
            if (type == TransferType.DOWNLOAD)
            {
                if (changeCounts)
                {
                    synchronized (countLock)
                    {
                        MainActivity.hasHelper.numFailed++;
                    }
                    // A non-media type is one file holding all its items, so markTypeFailed fails
                    // them all. A media file counts once: it is listed by name in failedItems and
                    // advanced through onRestoreItemDone. The nested countLock inside that call
                    // does not block, because Java monitors are reentrant.
                    if (!BackupHelper.isMediaType(t))
                        markTypeFailed(t);
                    else
                    {
                        synchronized (countLock)
                        {
                            MainActivity.hasHelper.itemsFailed++;
                            MainActivity.hasHelper.failedItems.add(getFileName(path));
                            onRestoreItemDone(t, 1, false, 0);
                        }
                    }
                } else
                    MainActivity.hasHelper.addProgress(-bytes);
                // The checks below run only while no error has been stored for the restore yet.
                // After the first stored error they are skipped, and that first error stays on
                // record.
                if (MainActivity.hasHelper.errorStatus.code == ErrorStatus.ErrorCode.NoError)
                {
                    // An authentication failure with no internet and no storage errors so far is
                    // recorded as a network error, because the missing connection is the likelier
                    // reason for it.
                    if ((status.code == ErrorStatus.ErrorCode.NoAuthentication) && (!BackupHelper.isInternetAvailable(context, false)) && (MainActivity.hasHelper.storageErrors == 0))
                    {
                        synchronized (countLock)
                        {
                            MainActivity.hasHelper.errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.NetworkError);
                            MainActivity.hasHelper.errorStatus.loadMessage(context);
                        }
                    } else
                    {
                        // Only a final failure records its status. A retryable one leaves
                        // errorStatus at NoError, so a later file can still record its own error.
                        if (changeCounts)
                            synchronized (countLock)
                            {
                                MainActivity.hasHelper.errorStatus = status;
                            }
                        // When changeCounts stored status itself just above, these writes change
                        // that same object, replacing its code and message with the network
                        // error's.
                        if (status.code.equals(ErrorStatus.ErrorCode.LongNetworkDisconnect))
                        {
                            synchronized (countLock)
                            {
                                MainActivity.hasHelper.errorStatus.code = ErrorStatus.ErrorCode.NetworkError;
                                MainActivity.hasHelper.errorStatus.msg = "";
                                MainActivity.hasHelper.errorStatus.loadMessage(context);
                            }
                            if (RestoreManager.getInstance() != null)
                                RestoreManager.getInstance().pauseRestore();
                        } else if ((status.code.equals(ErrorStatus.ErrorCode.NetworkError)) ||
                                (status.code.equals(ErrorStatus.ErrorCode.TransferError)))
                            if (!BackupHelper.isInternetAvailable(context, false))
                            {
                                appUserMessage(TRANSFER_WAITING_FOR_NETWORK, ErrorStatus.ErrorCode.NetworkError, "");
                                int retries = 0;
                                while (retries < 13)
                                {
                                    if (RestoreManager.getInstance().isStopRequested())
                                        break;
                                    try
                                    {
                                        Thread.sleep(3000);
                                    } catch (InterruptedException e)
                                    {
                                        e.printStackTrace();
                                    }
                                    if (BackupHelper.isInternetAvailable(context, false))
                                        break;
                                    retries++;
                                }
                                // Only a wait that used all 13 tries pauses the restore. Setting
                                // changeCounts then makes the partial file be deleted below, and
                                // TransferError is stored as NetworkError while other codes are
                                // stored as they are.
                                if ((retries == 13) && (RestoreManager.getInstance() != null))
                                {
                                    RestoreManager.getInstance().pauseRestore();
                                    changeCounts = true;
                                    synchronized (countLock)
                                    {
                                        if (status.getCode().equals(ErrorStatus.ErrorCode.TransferError))
                                        {
                                            MainActivity.hasHelper.errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.NetworkError);
                                            MainActivity.hasHelper.errorStatus.loadMessage(context);
                                        } else
                                            MainActivity.hasHelper.errorStatus = status;
                                    }
                                }
                            }
                    }
                }
                // WriteError and InsufficientStorage raise storageErrors whether or not the
                // failure is final. A nonzero count stops the authentication case above from being
                // turned into a network error.
                if (status.code.equals(ErrorStatus.ErrorCode.WriteError))
                    synchronized (countLock)
                    {
                        MainActivity.hasHelper.storageErrors++;
                    }
                else if (status.code.equals(ErrorStatus.ErrorCode.InsufficientStorage))
                    synchronized (countLock)
                    {
                        MainActivity.hasHelper.storageErrors++;
                    }
                // A partly written local file is removed when the failure is final or the transfer
                // was cancelled. A retryable failure keeps it in place.
                if ((changeCounts) || (status.code.equals(ErrorStatus.ErrorCode.Cancelled)))
                {
                    File deleteFile = new File(path);
                    if (deleteFile.exists())
                    {
                        String diag1 = "deleting partially restored file " + path;
                        deleteFile.delete();
                    }
                }
                // Failed downloads post 0 of 0, so the internal handler leaves the restore
                // notification unchanged.
                numTransferred = 0;
                totalFiles = 0;

            } else
            {
                // Upload failure: a final one raises numFailed, which moves the progress position.
                // A retryable one subtracts its bytes from the progress accumulator.
                if (changeCounts)
                {
                    synchronized (countLock)
                    {
                        MainActivity.callback.numFailed++;
                    }
                } else
                    MainActivity.callback.addProgress(-bytes);
                numTransferred = (MainActivity.callback.totalFilesTransferred + MainActivity.callback.numFailed);
                totalFiles = MainActivity.callback.totalFiles;
                // Network-type failures with no internet first look for a device reason. Power
                // saving or doze pause the backup at once with a matching message.
                // LongNetworkDisconnect pauses at once with NetworkError. Other codes wait up to
                // 13 × 3 seconds for the connection.
                if ((status.code.equals(ErrorStatus.ErrorCode.NetworkError)) ||
                        (status.code.equals(ErrorStatus.ErrorCode.LongNetworkDisconnect)) ||
                        (status.code.equals(ErrorStatus.ErrorCode.TransferError)))
                {
                    // With internet present, no pause happens and a final failure is simply
                    // counted against its type.
                    if (!BackupHelper.isInternetAvailable(context, false))
                    {
                        // These two cases change the code and message on the stored errorStatus
                        // object in place rather than replacing it.
                        if (BackupHelper.isPowerSaveBlocking(context))
                        {
                            synchronized (countLock)
                            {
                                MainActivity.callback.errorStatus.code = ErrorStatus.ErrorCode.NetworkError;
                                MainActivity.callback.errorStatus.msg = context.getString(R.string.hl_power_saving_mode);
                                MainActivity.paused = true;
                            }
                        } else if (BackupHelper.isDeviceIdle(context))
                        {
                            synchronized (countLock)
                            {
                                MainActivity.callback.errorStatus.code = ErrorStatus.ErrorCode.NetworkError;
                                MainActivity.callback.errorStatus.msg = context.getString(R.string.hl_doze_mode);
                                MainActivity.paused = true;
                            }
                        } else if (!status.code.equals(ErrorStatus.ErrorCode.LongNetworkDisconnect))
                        {
                            appUserMessage(TRANSFER_WAITING_FOR_NETWORK, ErrorStatus.ErrorCode.NetworkError, "");
                            int retries = 0;
                            while (retries < 13)
                            {
                                // The loop ends early once paused is set, for example by another
                                // transfer or by the user, so the thread is not held the full 39
                                // seconds.
                                if (MainActivity.paused)
                                    break;
                                try
                                {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }
                                if (BackupHelper.isInternetAvailable(context, false))
                                    break;
                                retries++;
                            }
                            // Only a wait that used all 13 tries pauses. If the connection
                            // returned, paused stays false and the file is counted against its
                            // type below.
                            if (retries == 13)
                                synchronized (countLock)
                                {
                                    if (status.code.equals(ErrorStatus.ErrorCode.TransferError))
                                    {
                                        MainActivity.callback.errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.NetworkError);
                                        MainActivity.callback.errorStatus.loadMessage(context);
                                    } else
                                        MainActivity.callback.errorStatus = status;
                                    MainActivity.paused = true;
                                }
                        } else
                            synchronized (countLock)
                            {
                                MainActivity.callback.errorStatus.code = ErrorStatus.ErrorCode.NetworkError;
                                MainActivity.callback.errorStatus.loadMessage(context);
                                MainActivity.paused = true;
                            }
                        // Whichever branch set paused, the library and the extractor are cancelled
                        // and failedBackup 2 is saved. Otherwise a final failure is counted
                        // against its type.
                        if (MainActivity.paused)
                        {
                            magnet.CancelAllOperations();
                            MainActivity.mediaExtractor.cancelTransfers();
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("failedBackup", 2).commit();
                        } else if (changeCounts)
                            onBackupItemDone(t, false, 0);
                    } else if (changeCounts)
                        onBackupItemDone(t, false, 0);
                } else if (status.code.equals(ErrorStatus.ErrorCode.NoAuthentication))
                {
                    synchronized (countLock)
                    {
                        MainActivity.callback.errorStatus = status;
                        MainActivity.paused = true;
                    }
                    magnet.CancelAllOperations();
                    MainActivity.mediaExtractor.cancelTransfers();
                } else if (status.code.equals(ErrorStatus.ErrorCode.InsufficientStorage))
                {
                    // A final out-of-space failure records the error and increments
                    // numFailedNoSpace. A retryable one changes nothing beyond the progress bytes
                    // already subtracted.
                    if (changeCounts)
                    {
                        synchronized (countLock)
                        {
                            MainActivity.callback.errorStatus = status;
                            MainActivity.callback.numFailedNoSpace++;
                        }
                        onBackupItemDone(t, false, 0);
                    }
                } else if ((!status.code.equals(ErrorStatus.ErrorCode.Cancelled)) && changeCounts)
                    onBackupItemDone(t, false, 0);
            }
        } else
        {
            diag = path + " was successfully transferred";
            if (status.code.equals(ErrorStatus.ErrorCode.FileNotFound))
                diag = path + "was not found";
            if (type == TransferType.DOWNLOAD)
            {
                synchronized (countLock)
                {
                    // Counted under countLock because several download callbacks may finish at
                    // once. The progress position sent below is restored plus failed files.
                    MainActivity.hasHelper.filesRestored++;
                }
                diag = MainActivity.hasHelper.filesRestored + " successfully transferred, " + MainActivity.hasHelper.numFailed + "failed";
                if (!BackupHelper.isMediaType(t))
                {
                    // Non-media data restored from one file puts its type back to Queued. The
                    // extractor's restore loop is started if it is not already running.
                    setRestoreStatus(t, ItemStatus.Queued);
                    if (!MainActivity.mediaExtractor.isRestoring())
                        MainActivity.mediaExtractor.startRestore();
                } else
                {
                    onRestoreItemDone(t, 1, true, bytes);
                    Uri fileUri = Uri.parse("file://" + path);
                    diag = "" + fileUri;
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                    context.sendBroadcast(mediaScanIntent);
                }
                numTransferred = MainActivity.hasHelper.filesRestored + MainActivity.hasHelper.numFailed;
                totalFiles = MainActivity.hasHelper.totalFiles;
                // Running total of restored bytes. It is added outside countLock, unlike the file
                // counters.
                MainActivity.hasHelper.restoredBytes += bytes;

            } else
            {
                synchronized (countLock)
                {
                    MainActivity.callback.totalFilesTransferred++;
                }
                // onBackupItemDone runs for every type, but for non-media types it does nothing on
                // success. Those types are therefore marked BackedUp here, and their count and
                // size are saved through saveStats.
                onBackupItemDone(t, true, bytes);
                if (!BackupHelper.isMediaType(t))
                {
                    setBackupStatus(t, ItemStatus.BackedUp);
                    saveStats(t, bytes);
                }
                // Uploaded bytes are added to pendingBytes on every successful upload, for media
                // and non-media types alike.
                MainActivity.callback.pendingBytes += bytes;
                numTransferred = (MainActivity.callback.totalFilesTransferred + MainActivity.callback.numFailed);
                totalFiles = MainActivity.callback.totalFiles;
            }
        }
        // setData keeps a reference to the bundle, so counts put after this line still travel with
        // msg. copyFrom runs after them, so the screen's copy also carries the counts.
        msg.setData(data);
        data.putInt("numTransferred", numTransferred);
        data.putInt("totalFiles", totalFiles);
        Message clonemessage = Message.obtain();
        clonemessage.copyFrom(msg);
        // Both branches post the same message to the internal handler. Only the isBackup flag
        // differs, and that flag picks backup or restore totals for the notification.
        if (type == TransferType.UPLOAD)
        {
            data.putBoolean("isBackup", true);
            messageHandler.sendMessage(msg);
        } else
        {
            data.putBoolean("isBackup", false);
            messageHandler.sendMessage(msg);
        }
        synchronized (this)
        {
            if (uiHandler != null)
                uiHandler.sendMessage(clonemessage);
        }
    }

    /**
     * Posts restore progress as code 3 without a transferFinished event, using filesRestored as
     * the done count (failures not added) and hasHelper.totalFiles as the total. isBackup false
     * makes the internal handler update the restore notification.
     */
    public void setFileCompleted(FileInfo.FileType type)
    {

        Message msg = Message.obtain();
        msg.what = 3;
        Bundle data = new Bundle();
        msg.setData(data);
        data.putInt("numTransferred", MainActivity.hasHelper.filesRestored);
        data.putInt("totalFiles", MainActivity.hasHelper.totalFiles);
        data.putBoolean("isBackup", false);
        messageHandler.sendMessage(msg);
        // The copy is made only when a screen is attached, because a Message cannot be posted to
        // two handlers.
        synchronized (this)
        {
            if (uiHandler != null)
            {
                Message clonemessage = Message.obtain();
                clonemessage.copyFrom(msg);
                uiHandler.sendMessage(clonemessage);
            }
        }
    }

    @Override
    public void subFolderList(String path, List<String> entries, ErrorStatus status)
    {
        // Failed folder listings are shown through showError as a code 11 message. Successful
        // listings post nothing.
        if (status.code != ErrorStatus.ErrorCode.NoError)
            showError(status);
        else
        {
            for (String type : entries)
            {
            }
        }
    }

    /**
     * While restoring, or after a restore was cancelled, a listing of one cloud type folder sets
     * that type's restore size and counts, then hands the list to RestoreManager. Outside restore,
     * only listing errors are shown.
     */
    @Override
    public void fileList(String path, List<MagnetFileInfo> fl, ErrorStatus status)
    {
        String diag = "fileList callback with path " + path + " and status " + status.code.toString()
                + " and runMode " + MainActivity.state + " and size " + fl.size();
        if ((MainActivity.state == MainActivity.SyncState.Restore) || ((RestoreManager.getInstance() != null) && (RestoreManager.getInstance().isCancelled())))
        {
            // The cloud folder path maps to a file type, which decides which counters and status
            // the result updates.
            FileInfo.FileType t = magnet.GetCloudFileType(path);
            if (status.code.equals(ErrorStatus.ErrorCode.NoError))
            {
                // The summed size is added to the restore total, and for media types it is also
                // stored per type. For example, three photos of 1, 2 and 3 MB add 6 MB and set
                // photosSize to 6 MB.
                long totalSize = sumFileSizes(fl);
                MainActivity.hasHelper.addToTotalSize((double) totalSize);
                if (BackupHelper.isMediaType(t))
                {
                    if (t == FileInfo.FileType.PHOTO)
                        MainActivity.hasHelper.photosSize = totalSize;
                    else if (t == FileInfo.FileType.VIDEO)
                        MainActivity.hasHelper.videosSize = totalSize;
                    else if (t == FileInfo.FileType.DOCUMENT)
                        MainActivity.hasHelper.docsSize = totalSize;
                    else if (t == FileInfo.FileType.MUSIC)
                        MainActivity.hasHelper.musicSize = totalSize;
                    // refresh is true, so an empty media folder is marked NothingToUpload and a
                    // non-empty one Queued. totalItems and totalFiles grow by the file count.
                    addRestoreCount(t, fl.size(), true);
                }
            } else
            {
                // A failed listing of a non-media type fails all its expected items through
                // markTypeFailed. A failed media listing marks the type Error and adds one failed
                // item, however many files the folder held.
                if (!BackupHelper.isMediaType(t))
                {
                    MainActivity.hasHelper.numFailed++;
                    markTypeFailed(t);
                } else
                {
                    setRestoreStatus(t, ItemStatus.Error);
                    MainActivity.hasHelper.itemsFailed++;
                }
                // A network failure pauses the restore and becomes the restore's error status,
                // replacing whatever was stored before.
                if (status.code.equals(ErrorStatus.ErrorCode.NetworkError))
                {
                    RestoreManager.getInstance().pauseRestore();
                    MainActivity.hasHelper.errorStatus = status;
                }
            }
            // setFileList is called on success and failure alike, with whatever list fl holds.
            RestoreManager.getInstance().setFileList(t, fl);

        } else
        {
            if (status.code != ErrorStatus.ErrorCode.NoError)
                showError(status);
            else
            {
                for (MagnetFileInfo info : fl)
                {
                }
            }
        }
    }

    @Override
    public void errorMessage(ErrorStatus status)
    {
        // NoError reports carry nothing to show and are dropped. Any other status becomes a code
        // 11 message through showError.
        if (status.code != ErrorStatus.ErrorCode.NoError)
            showError(status);
    }

    @Override
    public void appUserMessage(int id, ErrorStatus.ErrorCode error, String message)
    {
        // Each of the four known ids becomes a code 11 message with its localized string. Any
        // other id posts nothing.
        if (id == TRANSFER_WAITING_FOR_NETWORK)
        {
            synchronized (this)
            {
                if (uiHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    Bundle data = new Bundle();
                    msg.setData(data);
                    data.putString("message", context.getString(R.string.hl_waiting_for_network));
                    uiHandler.sendMessage(msg);
                }
            }
        } else if (id == SAVING_FILE_TO_THE_CLOUD)
        {
            synchronized (this)
            {
                if (uiHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    Bundle data = new Bundle();
                    msg.setData(data);
                    data.putString("message", context.getString(R.string.hl_saving_file_to_the_cloud));
                    uiHandler.sendMessage(msg);
                }
            }
        } else if (id == SAVING_FILE_TO_DEVICE)
        {
            synchronized (this)
            {
                if (uiHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    Bundle data = new Bundle();
                    msg.setData(data);
                    data.putString("message", context.getString(R.string.hl_saving_file_to_device));
                    uiHandler.sendMessage(msg);
                }
            }
        } else if (id == WAITING_FOR_EXTRACTING)
        {
            synchronized (this)
            {
                if (uiHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    Bundle data = new Bundle();
                    msg.setData(data);
                    data.putString("message", context.getString(R.string.hl_calculating));
                    uiHandler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void reportError(String extra, Exception e)
    {
        // Exceptions go to BackupHelper.reportException with the extra text, and bare errors to
        // reportError.
        if (e != null)
            BackupHelper.reportException(context, extra, e);
        else
            BackupHelper.reportError(context, extra);
    }

    @Override
    public void fileExists(String fileId, ErrorStatus status)
    {
        String diag;
        // An existing file posts nothing. A failed check is shown through showError.
        if (status.code == ErrorStatus.ErrorCode.NoError)
            diag = fileId + " exists";
        else
            showError(status);

    }

    /**
     * Counts one finished backup file of a media type or APK, as a success with its bytes or as a
     * failure, then settles the type's status. It becomes BackedUp once successes reach the
     * expected count and Error once successes plus failures reach it. For example, 10 photos with
     * 8 sent and 2 failed give Error. Other types change status only on failure.
     */
    private void onBackupItemDone(FileInfo.FileType t, boolean success, long bytes)
    {
        switch (t)
        {
            case PHOTO:
                synchronized (countLock)
                {
                    if (success)
                    {
                        MainActivity.callback.photosTransferred++;
                        MainActivity.callback.actualPhotosSize += bytes;
                    } else
                        MainActivity.callback.numPhotosFailed++;
                }
                // Success is tested before failure, so a type expecting 0 files is marked BackedUp
                // on its first call. While neither threshold is reached the status stays as it is,
                // usually BackingUp.
                if (MainActivity.callback.photosTransferred >= MainActivity.callback.numPhotos)
                    setBackupStatus(t, ItemStatus.BackedUp);
                else if (MainActivity.callback.photosTransferred + MainActivity.callback.numPhotosFailed >= MainActivity.callback.numPhotos)
                    setBackupStatus(t, ItemStatus.Error);
                break;
            case VIDEO:
                synchronized (countLock)
                {
                if (success)
                {
                    MainActivity.callback.videosTransferred++;
                    MainActivity.callback.actualVideosSize += bytes;
                } else
                    MainActivity.callback.numVideosFailed++;
                }
                if (MainActivity.callback.videosTransferred >= MainActivity.callback.numVideos)
                    setBackupStatus(t, ItemStatus.BackedUp);
                else if (MainActivity.callback.videosTransferred + MainActivity.callback.numVideosFailed >= MainActivity.callback.numVideos)
                    setBackupStatus(t, ItemStatus.Error);
                break;

            case DOCUMENT:
                synchronized (countLock)
                {
                if (success)
                {
                    MainActivity.callback.documentsTransferred++;
                    MainActivity.callback.actualDocsSize += bytes;
                } else
                    MainActivity.callback.numDocumentsFailed++;
                }
                if (MainActivity.callback.documentsTransferred >= MainActivity.callback.numDocuments)
                    setBackupStatus(t, ItemStatus.BackedUp);
                else if (MainActivity.callback.documentsTransferred + MainActivity.callback.numDocumentsFailed >= MainActivity.callback.numDocuments)
                    setBackupStatus(t, ItemStatus.Error);
                break;
            case MUSIC:
                synchronized (countLock)
                {
                if (success)
                {
                    MainActivity.callback.songsTransferred++;
                    MainActivity.callback.actualMusicSize += bytes;
                } else
                    MainActivity.callback.numSongsFailed++;
                }
                if (MainActivity.callback.songsTransferred >= MainActivity.callback.numSongs)
                    setBackupStatus(t, ItemStatus.BackedUp);
                else if (MainActivity.callback.songsTransferred + MainActivity.callback.numSongsFailed >= MainActivity.callback.numSongs)
                    setBackupStatus(t, ItemStatus.Error);
                break;
            // APK bytes are not added to any size total. Only the success or failure count moves.
            case APK:
                synchronized (countLock)
                {
                if (success)
                    MainActivity.callback.apksTransferred++;
                else
                    MainActivity.callback.numApksFailed++;
                }
                if (MainActivity.callback.apksTransferred >= MainActivity.callback.numApks)
                    setBackupStatus(t, ItemStatus.BackedUp);
                else if (MainActivity.callback.apksTransferred + MainActivity.callback.numApksFailed >= MainActivity.callback.numApks)
                    setBackupStatus(t, ItemStatus.Error);
                break;
            // Non-media types settle their success status in transferFinished, so only a failure
            // is handled here.
            default:
                if (!success)
                    setBackupStatus(t, ItemStatus.Error);
        }
    }

    /**
     * Adds extracted bytes for a non-file type. setBackupStatus reports this total as the type's
     * numTransferred in code 8. Media and APK types are ignored.
     */
    public void addTypeBytes(FileInfo.FileType t, long bytes)
    {
        synchronized (countLock)
        {
            switch (t)
            {
                case CONTACTS:
                    MainActivity.callback.contactsExtracted += bytes;
                    break;
                case EVENTS:
                    MainActivity.callback.eventsExtracted += bytes;
                    break;
                case CALLOG:
                    MainActivity.callback.callLogExtracted += bytes;
                    break;
                case SMS:
                    MainActivity.callback.smsExtracted += bytes;
                    break;
                case MMS:
                    MainActivity.callback.mmsExtracted += bytes;
                    break;
                case BOOKMARKS:
                    MainActivity.callback.bookmarksExtracted += bytes;
                    break;
                case ACCOUNTS:
                    MainActivity.callback.accountsExtracted += bytes;
                    break;
                case BLUETOOTH:
                    MainActivity.callback.bluetoothExtracted += bytes;
                    break;
                case WIFI_SETTINGS:
                    MainActivity.callback.wifiSettingsExtracted += bytes;
                    break;
                case LOCALE:
                    MainActivity.callback.localeExtracted += bytes;
                    break;
                case WALLPAPER:
                    MainActivity.callback.wallpaperExtracted += bytes;
                    break;
            }
        }
    }

    /**
     * Adds num to itemsDone for every type, then to that type's restored or failed counter. The
     * type is marked Restored when its restored count exactly equals the expected count. For
     * example, numPhotos 5 with four successes and one failure gives photosRestored 4, so the
     * status stays unchanged. Failures never change the status here.
     */
    public void onRestoreItemDone(FileInfo.FileType t, int num, boolean success, long bytes)
    {
        synchronized (countLock)
        {
        MainActivity.hasHelper.itemsDone += num;
        }
        switch (t)
        {
            case PHOTO:
                synchronized (countLock)
                {
                if (success)
                {
                    MainActivity.hasHelper.photosRestored+=num;
                    MainActivity.hasHelper.actualPhotosSize+=bytes;
                } else
                    MainActivity.hasHelper.photosFailed+=num;
                }
                if (MainActivity.hasHelper.photosRestored == MainActivity.hasHelper.numPhotos)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case VIDEO:
                synchronized (countLock)
                {
                if (success)
                {
                    MainActivity.hasHelper.videosRestored+=num;
                    MainActivity.hasHelper.actualVideosSize+=bytes;
                } else
                    MainActivity.hasHelper.videosFailed+=num;
                }
                if (MainActivity.hasHelper.videosRestored == MainActivity.hasHelper.numVideos)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;

            case DOCUMENT:
                synchronized (countLock)
                {
                if (success)
                {
                    MainActivity.hasHelper.documentsRestored+=num;
                    MainActivity.hasHelper.actualDocsSize+=bytes;
                } else
                    MainActivity.hasHelper.documentsFailed+=num;
                }
                if (MainActivity.hasHelper.documentsRestored == MainActivity.hasHelper.numDocuments)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case MUSIC:
                synchronized (countLock)
                {
                if (success)
                {
                    MainActivity.hasHelper.songsRestored+=num;
                    MainActivity.hasHelper.actualMusicSize+=bytes;
                } else
                    MainActivity.hasHelper.songsFailed+=num;
                }
                if (MainActivity.hasHelper.songsRestored == MainActivity.hasHelper.numSongs)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            // APKs count every processed item toward completion, with no success or failure
            // distinction.
            case APK:
                synchronized (countLock)
                {
                MainActivity.hasHelper.apksProcessed+=num;
                }
                if (MainActivity.hasHelper.apksProcessed == MainActivity.hasHelper.numApks)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            // Non-file types ignore the success flag and the bytes. Every num is counted as
            // restored.
            case CONTACTS:
                synchronized (countLock)
                {
                MainActivity.hasHelper.contactsRestored+=num;
                }
                if (MainActivity.hasHelper.contactsRestored == MainActivity.hasHelper.numContacts)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case EVENTS:
                synchronized (countLock)
                {
                MainActivity.hasHelper.eventsRestored+=num;
                }
                if (MainActivity.hasHelper.eventsRestored == MainActivity.hasHelper.numEvents)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case CALLOG:
                synchronized (countLock)
                {
                MainActivity.hasHelper.callLogRestored+=num;
                }
                if (MainActivity.hasHelper.callLogRestored == MainActivity.hasHelper.numCallLog)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case SMS:
                synchronized (countLock)
                {
                MainActivity.hasHelper.smsRestored+=num;
                }
                if (MainActivity.hasHelper.smsRestored == MainActivity.hasHelper.numSms)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case MMS:
                synchronized (countLock)
                {
                MainActivity.hasHelper.mmsRestored+=num;
                }
                if (MainActivity.hasHelper.mmsRestored == MainActivity.hasHelper.numMms)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case BOOKMARKS:
                synchronized (countLock)
                { MainActivity.hasHelper.bookmarksRestored+=num;
                }
                if (MainActivity.hasHelper.bookmarksRestored == MainActivity.hasHelper.numBookmarks)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case ACCOUNTS:
                synchronized (countLock)
                {
                MainActivity.hasHelper.accountsRestored+=num;
                }
                if (MainActivity.hasHelper.accountsRestored == MainActivity.hasHelper.numAccounts)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case BLUETOOTH:
                synchronized (countLock)
                {
                MainActivity.hasHelper.bluetoothRestored+=num;
                }
                if (MainActivity.hasHelper.bluetoothRestored == MainActivity.hasHelper.numBluetooth)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case WIFI_SETTINGS:
                synchronized (countLock)
                {
                MainActivity.hasHelper.wifiSettingsRestored+=num;
                }
                if (MainActivity.hasHelper.wifiSettingsRestored == MainActivity.hasHelper.numWifiSettings)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case LOCALE:
                synchronized (countLock)
                {
                MainActivity.hasHelper.localeRestored+=num;
                }
                if (MainActivity.hasHelper.localeRestored == MainActivity.hasHelper.numLocale)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;
            case WALLPAPER:
                synchronized (countLock)
                {
                    MainActivity.hasHelper.wallpaperRestored+=num;
                }
                if (MainActivity.hasHelper.wallpaperRestored == MainActivity.hasHelper.numWallpaper)
                    setRestoreStatus(t, ItemStatus.Restored);
                break;

        }
    }

    /**
     * Fails a whole non-file restore type. All its expected items are added to itemsFailed,
     * MagnetTransferCallback.failedBeforeRestoreCount is incremented, and the status is set to
     * Error. Media types add 0 items here but still increment the shared count and get Error.
     */
    private void markTypeFailed(FileInfo.FileType t)
    {
        int numFailed = 0;
        MagnetTransferCallback.failedBeforeRestoreCount++;
        switch (t)
        {
            case CONTACTS:
                numFailed = MainActivity.hasHelper.numContacts;
                break;
            case EVENTS:
                numFailed = MainActivity.hasHelper.numEvents;
                break;
            case CALLOG:
                numFailed = MainActivity.hasHelper.numCallLog;
                break;
            case SMS:
                numFailed = MainActivity.hasHelper.numSms;
                break;
            case MMS:
                numFailed = MainActivity.hasHelper.numMms;
                break;
            case BOOKMARKS:
                numFailed = MainActivity.hasHelper.numBookmarks;
                break;
            case ACCOUNTS:
                numFailed = MainActivity.hasHelper.numAccounts;
                break;
            case BLUETOOTH:
                numFailed = MainActivity.hasHelper.numBluetooth;
                break;
            case WIFI_SETTINGS:
                numFailed = MainActivity.hasHelper.numWifiSettings;
                break;
            case LOCALE:
                numFailed = MainActivity.hasHelper.numLocale;
                break;
            case WALLPAPER:
                numFailed = MainActivity.hasHelper.numWallpaper;
                break;

        }
        synchronized (countLock)
        {
            MainActivity.hasHelper.itemsFailed += numFailed;
        }
        setRestoreStatus(t, ItemStatus.Error);
    }

    /**
     * Handles the result of scanning one type for files to upload. No files with Cancelled marks
     * the type Cancelled. No files with any code other than NoError or FileNotFound marks
     * ErrorExtracting. Everything else adds the count through addBackupCount. The backup manager's
     * incrementCounters(true) is called on every path.
     */
    @Override
    public void addedMissingFilesForUpload(FileInfo.FileType t, int count, ErrorStatus.ErrorCode status)
    {
        String diag = "addedMissingFilesForUpload for type " + t + " count= " + count + " Error: " + status;
        // A positive count goes to the last branch even when an error code came with it, so the
        // files found are still queued.
        if ((count == 0) && (status.equals(ErrorStatus.ErrorCode.Cancelled)))
        {
            setBackupStatus(t, ItemStatus.Cancelled);
            MainActivity.backupManager.incrementCounters(true);
        } else if ((count == 0) && (!status.equals(ErrorStatus.ErrorCode.NoError)) && (!status.equals(ErrorStatus.ErrorCode.FileNotFound)))
        {
            setBackupStatus(t, ItemStatus.ErrorExtracting);
            MainActivity.backupManager.incrementCounters(true);
        } else
        {
            addBackupCount(t, count, true);
            MainActivity.backupManager.incrementCounters(true);
        }
    }

    /**
     * Delivers the cloud's phone list to ChoosePhoneActivity if one is showing. An empty list,
     * FileNotFound, or a GeneralError with no message shows the no-phones text; any other error
     * shows the library's message. With no activity instance the result is dropped.
     */
    @Override
    public void phonesList(List<MagnetPhoneInfo> phones, ErrorStatus status)
    {
        ChoosePhoneActivity current;
        String diag = "phones list with " + phones.size() + " entries with status " + status.code;
        current = ChoosePhoneActivity.getInstance();
        if (current != null)
        {
            if (status.code.equals(ErrorStatus.ErrorCode.NoError))
            {
                if (phones.size() > 0)
                {
                    current.addPhones(phones);
                } else
                {
                    current.showMessage(context.getString(R.string.hl_no_phones_found));
                }
            } else if (status.code.equals(ErrorStatus.ErrorCode.FileNotFound))
                current.showMessage(context.getString(R.string.hl_no_phones_found));
            else if ((status.code.equals(ErrorStatus.ErrorCode.GeneralError)) && (status.msg.isEmpty()))
                current.showMessage(context.getString(R.string.hl_no_phones_found));
            else
                current.showMessage(status.msg);
        }

    }

    /**
     * Passes the available types to ContentType on success. On error it only asks ContentType to
     * show its list. Nothing happens when no ContentType instance exists.
     */
    @Override
    public void fileTypesList(MagnetPhoneInfo p, List<FileInfo.FileType> entries, ErrorStatus status)
    {
        ContentType current;
        current = ContentType.getInstance();
        if (current != null)
        {
            if (status.code.equals(ErrorStatus.ErrorCode.NoError))
                current.addFileTypes(entries);
            else
                current.showList();
        }

    }

    /**
     * Gives the library the app's cache path from FileUtils as the folder where it may write.
     */
    @Override
    public String returnWritableFolderPath()
    {
        String res = FileUtils.getCachePath(context);
        String diag = "CloudWrapper trace path = " + res;
        return res;
    }

    /**
     * Delivers the signed-in user name, or null on any error, to the current context when it is a
     * LoginProgressActivity. Other contexts receive nothing.
     */
    @Override
    public void gotUserName(String userName, ErrorStatus status)
    {
        String diag = "in gotUserName with userName " + userName;
        if (context instanceof LoginProgressActivity)
        {
            if (status.code.equals(ErrorStatus.ErrorCode.NoError))
                ((LoginProgressActivity) context).onAuthResult(userName);
            else
                ((LoginProgressActivity) context).onAuthResult((String) null);
        }
    }

    /**
     * Counts one cleanup deletion or failure, then posts code 9. The done count is transferred +
     * failed + deleted against totalFiles, and the bytes keys carry deletion progress as deleted
     * over files-to-delete. For example, 3 of 10 deleted puts bytes 3 and totalBytes 10.
     */
    @Override
    public void deletedFile(MagnetFileInfo deletedFile, ErrorStatus errorStatus)
    {
        synchronized (countLock)
        {
        if (errorStatus.code.equals(ErrorStatus.ErrorCode.NoError))
            MainActivity.callback.numFilesDeleted++;
        else
            MainActivity.callback.numFailed++;
        }
        // Deletions are added to the done count, so cleanup advances the same position the upload
        // bar uses.
        int totalDeal = MainActivity.callback.totalFilesTransferred + MainActivity.callback.numFailed + MainActivity.callback.numFilesDeleted;
        int totalFiles = MainActivity.callback.totalFiles;
        Message msg = Message.obtain();
        msg.what = 9;
        Bundle data = new Bundle();
        msg.setData(data);
        data.putInt("numTransferred", totalDeal);
        data.putInt("totalFiles", totalFiles);
        data.putBoolean("isBackup", true);
        data.putLong("totalBytes", MainActivity.callback.numFilesForDelete);
        data.putLong("bytes", MainActivity.callback.numFilesDeleted);
        data.putString("filename", context.getString(R.string.hl_cleaning));
        messageHandler.sendMessage(msg);
        synchronized (this)
        {
            if (uiHandler != null)
            {
                Message clonemessage = Message.obtain();
                clonemessage.copyFrom(msg);
                uiHandler.sendMessage(clonemessage);
            }
        }
    }

    @Override
    public void deletesFinished(ErrorStatus errorStatus)
    {
        // Releases the service's semaphore whatever the status, so the service does not keep
        // waiting after cleanup.
        BackupIntentService.releaseSemaphore();
    }

    /**
     * Before KitKat, with external storage mounted, rebases file.targetPath onto the external path
     * StorageUtils returns. It falls back to the primary external directory when the target file
     * is new and space is short. On later versions, or when storage is unmounted, targetPath is
     * left untouched.
     */
    @Override
    public void getLocalTargetPath(MagnetFileInfo file)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            if (FileUtils.isExternalStorageMounted())
            {
                String diag;
                String extStoragePath = FileUtils.getExternalStorageDir().getAbsolutePath();
                // A path under the primary storage root is cut to its relative part; for example,
                // root /mnt/sdcard with /mnt/sdcard/DCIM/a.jpg gives DCIM/a.jpg. Any other path is
                // used whole as the relative part.
                boolean isAbsolute = file.targetPath.startsWith(extStoragePath);
                String relativePath;
                if (!isAbsolute)
                    relativePath = file.targetPath;
                else
                {
                    int index = extStoragePath.length();
                    if (file.targetPath.charAt(index) == '/')
                        index++;
                    relativePath = file.targetPath.substring(index);
                }
                String extPath = StorageUtils.getExternalStoragePath(context, true);
                // extPath is joined directly to the relative part, so it must end with '/'. The
                // fallback path adds one explicitly.
                String targetPath = extPath + relativePath;
                File newFile = new File(targetPath);
                // The check below keeps 1 MiB (1048576 bytes) spare. With 5 MiB free, a 4.5 MiB
                // file falls back because 5 − 1 < 4.5. An existing target file keeps its volume
                // whatever the space.
                long availableBytes = StorageStats.getAvailableBytes(extPath);
                // fall back to the primary external storage when the target volume lacks space
                if ((!newFile.exists()) && (availableBytes - 1048576 < file.fileSize))
                {
                    diag = "not enough space in " + extPath;
                    extPath = Environment.getExternalStorageDirectory().toString() + "/";
                    diag = "other path is " + extPath;
                    diag = "setting targetPath to " + extPath;
                }
                // Only the folder prefix changes. The relative part is kept, so the file's layout
                // under the storage root is preserved.
                file.targetPath = extPath + relativePath;
            }
    }

    @Override
    public void getOAuth2AuthorizationGrant(String authId, String authorizationRequestUrl, String userHint)
    {
        // Posts code 10 to the internal main-looper handler. The auth id goes under "logoutUri",
        // the request URL under "uri" and the user hint under "grantKey".
        Message msg = Message.obtain();
        msg.what = 10;
        Bundle data = new Bundle();
        data.putString("logoutUri", authId);
        data.putString("uri", authorizationRequestUrl);
        data.putString("grantKey", userHint);
        msg.setData(data);
        messageHandler.sendMessage(msg);
    }

    @Override
    public void performOAuth2Protocol(String authId, String authorizationRequestUrl)
    {
        // Same code 10 message as the grant request, but without a "grantKey" entry.
        Message msg = Message.obtain();
        msg.what = 10;
        Bundle data = new Bundle();
        data.putString("logoutUri", authId);
        data.putString("uri", authorizationRequestUrl);
        msg.setData(data);
        messageHandler.sendMessage(msg);
    }

    /**
     * Adds up fileSize over the list. An empty list gives 0.
     */
    private long sumFileSizes(List<MagnetFileInfo> fl)
    {
        Iterator<MagnetFileInfo> i = fl.iterator();
        long total = 0;
        while (i.hasNext())
        {
            MagnetFileInfo finfo = i.next();
            total += finfo.fileSize;
        }
        return total;
    }

    @Override
    public void foundFileForBackup(FileInfo.FileType type, long size)
    {
        // Only media types add the found size to the actual-bytes total and ask the screen to
        // refresh. Other types are ignored.
        if (BackupHelper.isMediaType(type))
        {
            MainActivity.callback.addActualBytes(size);
            notifyRefresh();
        }
    }

    /**
     * Stores "count,size" for a non-media type in the library's encrypted key-value store, under
     * "Stats_" followed by the type's string form. For example, 120 contacts of 45000 bytes store
     * "120,45000". Types without a count case here store 0 as the count.
     */
    private void saveStats(FileInfo.FileType type, long size)
    {
        int count;

        switch (type)
        {
            case CONTACTS:
                count = MainActivity.callback.numContacts;
                break;
            case EVENTS:
                count = MainActivity.callback.numEvents;
                break;
            case CALLOG:
                count = MainActivity.callback.numCallLog;
                break;
            case SMS:
                count = MainActivity.callback.numSms;
                break;
            case MMS:
                count = MainActivity.callback.numMms;
                break;
            case WALLPAPER:
                count = MainActivity.callback.numWallpaper;
                break;
            default:
                count = 0;
        }
        String ret = String.format("%d,%d", count, size);
        MainActivity.magnet.PutEncryptedKeyValue("Stats_" + type, ret);
    }

    /**
     * Per-type state shown for backup and restore. setBackupStatus and setRestoreStatus compare
     * values by identity to skip repeats, and the value travels as a Serializable under "status"
     * in code 8 bundles.
     */
    public enum ItemStatus {
        None,
        Extracting,
        Queued,
        BackingUp,
        BackedUp,
        Error,
        Cancelled,
        NothingToUpload,
        Downloading,
        Restoring,
        Restored,
        ErrorExtracting;
        private int counter = 0;
    }


}
