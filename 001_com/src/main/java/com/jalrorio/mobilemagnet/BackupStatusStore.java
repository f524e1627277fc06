/*
 * Keeps the state of one backup run: the overall error status and last event, a status per item
 * kind, per-kind counts of items found, transferred or failed, byte sizes, start and end times,
 * and live progress, speed and running figures. writeToMagnet saves the persistent part as string
 * key values in the MediaMagnet, and readFromMagnet restores it using the same key names. The
 * progress side is separate and is not saved: addProgress lowers the remaining bytes and feeds
 * updateSpeed, whose smoothed speed getEstimatedTimeRemaining divides into the bytes left. Each
 * group of live fields has its own lock object, so progress, byte totals and the running flag can
 * be updated from different threads. buildSummary turns the stored counts into one text line per
 * backup for reporting.
 */
package com.jalrorio.mobilemagnet;

import android.content.Context;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.mediamagnet.MagnetType;
import com.jalrorio.mediamagnet.MediaMagnet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the status, counters and sizes of a backup and stores them as key values in the {@link MediaMagnet}.
 */
public class BackupStatusStore {

    /**
     * Set once in the constructor and used for every read and write; the constructor calls it at
     * once, so it must not be null.
     */
    MediaMagnet mediaMagnet = null;

    /**
     * Overall result of the run; readFromMagnet only reports a saved backup when this status's
     * code key is non-empty.
     */
    ErrorStatus errorStatus = new ErrorStatus();
    /**
     * Saved as its integer value and rebuilt with fromInt, so the integer mapping of HLBackupEvent
     * must stay stable across saves.
     */
    HLMobileMagnetPlugin.HLBackupEvent backupEvent = HLMobileMagnetPlugin.HLBackupEvent.UNKNOWN;

    /**
     * None means the kind was not part of this backup; buildSummary prints false for it and counts
     * it as not attempted.
     */
    BackupCallback.ItemStatus contactStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus eventStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus callLogStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus smsStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus mmsStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus bookmarkStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus photoStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus videoStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus documentStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus musicStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus apkStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus accountsStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus bluetoothStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus wifiSettingsStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus localeStatus = BackupCallback.ItemStatus.None;
    BackupCallback.ItemStatus wallpaperStatus = BackupCallback.ItemStatus.None;

    /**
     * Counters come in groups per kind: num* is how many were found, *Transferred or *Extracted
     * how many were done, and *Failed how many failed.
     */
    int totalFiles = 0;
    int totalFilesTransferred = 0;
    int numFailed = 0;
    int numPhotos = 0;
    int photosTransferred = 0;
    int numPhotosFailed = 0;
    int numVideos = 0;
    int videosTransferred = 0;
    int numVideosFailed = 0;
    int numDocuments = 0;
    int documentsTransferred = 0;
    int numDocumentsFailed = 0;
    int numSongs = 0;
    int songsTransferred = 0;
    int numSongsFailed = 0;
    int numApks = 0;
    int apksTransferred = 0;
    int numApksFailed = 0;
    int numContacts = 0;
    int contactsExtracted = 0;
    int numEvents = 0;
    int eventsExtracted = 0;
    int numCallLog = 0;
    int callLogExtracted = 0;
    int numSms = 0;
    int smsExtracted = 0;
    int numMms = 0;
    int mmsExtracted = 0;
    int numBookmarks = 0;
    int bookmarksExtracted = 0;
    int numAccounts = 0;
    int accountsExtracted = 0;
    int numBluetooth = 0;
    int bluetoothExtracted = 0;
    int numWifiSettings = 0;
    int wifiSettingsExtracted = 0;
    int numLocale = 0;
    int localeExtracted = 0;
    int numWallpaper = 0;
    int wallpaperExtracted = 0;
    int numFilesForDelete = 0;
    int numFilesDeleted = 0;
    int numFailedNoSpace = 0;

    /**
     * Each size has an actual* partner; both are persisted, and readFromMagnet keeps the current
     * value of any size whose stored text is empty.
     */
    long photosSize = 0;
    long actualPhotosSize = 0;
    long videosSize = 0;
    long actualVideosSize = 0;
    long musicSize = 0;
    long actualMusicSize = 0;
    long docsSize = 0;
    long actualDocsSize = 0;

    /**
     * Both dates hold text in the "MM/dd/yy h:mm a" US-locale pattern; empty means not set yet,
     * and formatDate then falls back to the current time.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Starts as the backend type of the MediaMagnet; readFromMagnet replaces it with the saved
     * type.
     */
    MagnetType cloudType = MagnetType.UNKNOWN;

    /**
     * The live byte figures below are only changed in memory and are not written by writeToMagnet.
     */
    long pendingBytes = 0;
    long extractedBytes = 0;
    long actualBytes = 0;

    /**
     * speedLock guards remainingBytes, progressLock guards the progress count and speed updates,
     * extractedBytesLock and actualBytesLock guard their totals, and runningLock guards the
     * running flag. When two are held, progressLock is always taken first and speedLock second;
     * keep that order to avoid deadlock.
     */
    Object speedLock = new Object();
    Object progressLock = new Object();
    Object extractedBytesLock = new Object();
    Object actualBytesLock = new Object();
    Object runningLock = new Object();

    /**
     * Bytes added since the last updateSpeed; it is reset to 0 only when a speed sample is taken.
     */
    private long progressSinceSpeedUpdate = 0; // in bytes
    /**
     * Lowered by addProgress; may go below zero if more progress is reported than was set as
     * remaining.
     */
    private long remainingBytes = 0; // in bytes

    /**
     * Smoothed bytes per second; stays 0 until the first updateSpeed call that sees progress.
     */
    private double speed = 0;

    /**
     * Starts true, so a new store counts as running until setRunning(false) is called.
     */
    private boolean running = true;
    private ExponentialSmoother speedSmoother;

    /**
     * Takes the backend type at once and sets up the smoother with factor 0.1, through which every
     * speed sample passes.
     */
    BackupStatusStore(MediaMagnet mediaMagnet) {
        this.mediaMagnet = mediaMagnet;
        cloudType = this.mediaMagnet.getBackendType();
        speedSmoother = new ExponentialSmoother(0.1);
    }

    /**
     * Writes every persistent field as text; enums are stored with toString and read back with
     * valueOf, so the text must equal the constant name. Some keys differ from field names
     * (calllogStatus, backupNumAPKs, backupNumAPKsFailed), and readFromMagnet must use the same
     * spelling.
     */
    public void writeToMagnet() {

        // The code key is the marker readFromMagnet checks, so it must always be written with a
        // non-empty value for the saved record to be found.
        mediaMagnet.PutKeyValue("backupStatusCode", errorStatus.code.toString());
        mediaMagnet.PutKeyValue("backupStatusMsg", errorStatus.msg);

        mediaMagnet.PutKeyValue("contactStatus", contactStatus.toString());
        mediaMagnet.PutKeyValue("eventStatus", eventStatus.toString());
        mediaMagnet.PutKeyValue("calllogStatus", callLogStatus.toString());
        mediaMagnet.PutKeyValue("smsStatus", smsStatus.toString());
        mediaMagnet.PutKeyValue("mmsStatus", mmsStatus.toString());
        mediaMagnet.PutKeyValue("bookmarkStatus", bookmarkStatus.toString());
        mediaMagnet.PutKeyValue("photoStatus", photoStatus.toString());
        mediaMagnet.PutKeyValue("videoStatus", videoStatus.toString());
        mediaMagnet.PutKeyValue("documentStatus", documentStatus.toString());
        mediaMagnet.PutKeyValue("musicStatus", musicStatus.toString());
        mediaMagnet.PutKeyValue("apkStatus", apkStatus.toString());
        mediaMagnet.PutKeyValue("accountsStatus", accountsStatus.toString());
        mediaMagnet.PutKeyValue("bluetoothStatus", bluetoothStatus.toString());
        mediaMagnet.PutKeyValue("wifiSettingsStatus", wifiSettingsStatus.toString());
        mediaMagnet.PutKeyValue("localeStatus", localeStatus.toString());
        mediaMagnet.PutKeyValue("wallpaperStatus", wallpaperStatus.toString());

        mediaMagnet.PutKeyValue("totalFiles", Integer.toString(totalFiles));
        mediaMagnet.PutKeyValue("totalFilesTransferred", Integer.toString(totalFilesTransferred));
        mediaMagnet.PutKeyValue("numFailed", Integer.toString(numFailed));
        mediaMagnet.PutKeyValue("numPhotos", Integer.toString(numPhotos));
        mediaMagnet.PutKeyValue("photosTransferred", Integer.toString(photosTransferred));
        mediaMagnet.PutKeyValue("numPhotosFailed", Integer.toString(numPhotosFailed));
        mediaMagnet.PutKeyValue("numVideos", Integer.toString(numVideos));
        mediaMagnet.PutKeyValue("videosTransferred", Integer.toString(videosTransferred));
        mediaMagnet.PutKeyValue("numVideosFailed", Integer.toString(numVideosFailed));
        mediaMagnet.PutKeyValue("numDocuments", Integer.toString(numDocuments));
        mediaMagnet.PutKeyValue("documentsTransferred", Integer.toString(documentsTransferred));
        mediaMagnet.PutKeyValue("numDocumentsFailed", Integer.toString(numDocumentsFailed));
        mediaMagnet.PutKeyValue("numSongs", Integer.toString(numSongs));
        mediaMagnet.PutKeyValue("songsTransferred", Integer.toString(songsTransferred));
        mediaMagnet.PutKeyValue("numSongsFailed", Integer.toString(numSongsFailed));
        mediaMagnet.PutKeyValue("backupNumAPKs", Integer.toString(numApks));
        mediaMagnet.PutKeyValue("apksTransferred", Integer.toString(apksTransferred));
        mediaMagnet.PutKeyValue("backupNumAPKsFailed", Integer.toString(numApksFailed));
        mediaMagnet.PutKeyValue("backupNumContacts", Integer.toString(numContacts));
        mediaMagnet.PutKeyValue("backupContactsExtracted", Integer.toString(contactsExtracted));
        mediaMagnet.PutKeyValue("backupNumEvents", Integer.toString(numEvents));
        mediaMagnet.PutKeyValue("backupEventsExtracted", Integer.toString(eventsExtracted));
        mediaMagnet.PutKeyValue("backupNumCallLog", Integer.toString(numCallLog));
        mediaMagnet.PutKeyValue("backupCallLogExtracted", Integer.toString(callLogExtracted));
        mediaMagnet.PutKeyValue("backupNumSMS", Integer.toString(numSms));
        mediaMagnet.PutKeyValue("backupSmsExtracted", Integer.toString(smsExtracted));
        mediaMagnet.PutKeyValue("backupNumMMS", Integer.toString(numMms));
        mediaMagnet.PutKeyValue("backupMmsExtracted", Integer.toString(mmsExtracted));
        mediaMagnet.PutKeyValue("backupNumBookmarks", Integer.toString(numBookmarks));
        mediaMagnet.PutKeyValue("backupBookmarksExtracted", Integer.toString(bookmarksExtracted));
        mediaMagnet.PutKeyValue("backupNumAccounts", Integer.toString(numAccounts));
        mediaMagnet.PutKeyValue("backupAccountsExtracted", Integer.toString(accountsExtracted));
        mediaMagnet.PutKeyValue("backupNumBluetooth", Integer.toString(numBluetooth));
        mediaMagnet.PutKeyValue("backupBluetoothExtracted", Integer.toString(bluetoothExtracted));
        mediaMagnet.PutKeyValue("backupNumWifiSettings", Integer.toString(numWifiSettings));
        mediaMagnet.PutKeyValue("backupWifiSettingsExtracted", Integer.toString(wifiSettingsExtracted));
        mediaMagnet.PutKeyValue("backupNumLocale", Integer.toString(numLocale));
        mediaMagnet.PutKeyValue("backupLocaleExtracted", Integer.toString(localeExtracted));
        mediaMagnet.PutKeyValue("backupNumWallpaper", Integer.toString(numWallpaper));
        mediaMagnet.PutKeyValue("backupWallpaperExtracted", Integer.toString(wallpaperExtracted));
        mediaMagnet.PutKeyValue("numFilesForDelete", Integer.toString(numFilesForDelete));
        mediaMagnet.PutKeyValue("numFilesDeleted", Integer.toString(numFilesDeleted));
        mediaMagnet.PutKeyValue("numFailedNoSpace", Integer.toString(numFailedNoSpace));
        mediaMagnet.PutKeyValue("backupStartDate", startDate);
        mediaMagnet.PutKeyValue("backupEndDate", endDate);
        // Stored as the numeric value, not the enum name, and restored through MagnetType.fromInt.
        mediaMagnet.PutKeyValue("backupCloudType", Integer.toString(cloudType.getMediaTypeValue()));
        mediaMagnet.PutKeyValue("backupStatusEvent", Integer.toString(backupEvent.getBackupEventValue()));

        mediaMagnet.PutKeyValue("backupPhotosSize", Long.toString(photosSize));
        mediaMagnet.PutKeyValue("backupActualPhotosSize", Long.toString(actualPhotosSize));
        mediaMagnet.PutKeyValue("backupVideosSize", Long.toString(videosSize));
        mediaMagnet.PutKeyValue("backupActualVideosSize", Long.toString(actualVideosSize));
        mediaMagnet.PutKeyValue("backupMusicSize", Long.toString(musicSize));
        mediaMagnet.PutKeyValue("backupActualMusicSize", Long.toString(actualMusicSize));
        mediaMagnet.PutKeyValue("backupDocsSize", Long.toString(docsSize));
        mediaMagnet.PutKeyValue("backupActualDocsSize", Long.toString(actualDocsSize));
    }

    /**
     * Returns false and changes nothing when the status code is empty. Otherwise it parses every
     * key, so an empty or malformed status or count makes valueOf or parseInt throw partway
     * through, leaving some fields updated and some not.
     */
    public boolean readFromMagnet() {

        String code = mediaMagnet.GetKeyValue("backupStatusCode");
        boolean ok = false;
        if (!code.isEmpty()) {
            ok = true;
            // The message is taken as stored; only the code goes through valueOf.
            errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.valueOf(code),
                    mediaMagnet.GetKeyValue("backupStatusMsg"));

            backupEvent = HLMobileMagnetPlugin.HLBackupEvent.fromInt(Integer.parseInt(mediaMagnet.GetKeyValue("backupStatusEvent")));


            contactStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("contactStatus"));

            eventStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("eventStatus"));
            callLogStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("calllogStatus"));
            smsStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("smsStatus"));
            mmsStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("mmsStatus"));
            bookmarkStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("bookmarkStatus"));
            photoStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("photoStatus"));
            videoStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("videoStatus"));
            documentStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("documentStatus"));
            musicStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("musicStatus"));
            apkStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("apkStatus"));
            accountsStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("accountsStatus"));
            bluetoothStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("bluetoothStatus"));
            wifiSettingsStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("wifiSettingsStatus"));
            localeStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("localeStatus"));
            wallpaperStatus = BackupCallback.ItemStatus.valueOf(mediaMagnet.GetKeyValue("wallpaperStatus"));

            // Integer.parseInt throws NumberFormatException on empty text, so these counter keys
            // must all be present once the status code is.
            totalFiles = Integer.parseInt(mediaMagnet.GetKeyValue("totalFiles"));
            totalFilesTransferred = Integer.parseInt(mediaMagnet.GetKeyValue("totalFilesTransferred"));
            numFailed = Integer.parseInt(mediaMagnet.GetKeyValue("numFailed"));
            numPhotos = Integer.parseInt(mediaMagnet.GetKeyValue("numPhotos"));
            photosTransferred = Integer.parseInt(mediaMagnet.GetKeyValue("photosTransferred"));
            numPhotosFailed = Integer.parseInt(mediaMagnet.GetKeyValue("numPhotosFailed"));
            numVideos = Integer.parseInt(mediaMagnet.GetKeyValue("numVideos"));
            videosTransferred = Integer.parseInt(mediaMagnet.GetKeyValue("videosTransferred"));
            numVideosFailed = Integer.parseInt(mediaMagnet.GetKeyValue("numVideosFailed"));
            numDocuments = Integer.parseInt(mediaMagnet.GetKeyValue("numDocuments"));
            documentsTransferred = Integer.parseInt(mediaMagnet.GetKeyValue("documentsTransferred"));
            numDocumentsFailed = Integer.parseInt(mediaMagnet.GetKeyValue("numDocumentsFailed"));
            numSongs = Integer.parseInt(mediaMagnet.GetKeyValue("numSongs"));
            songsTransferred = Integer.parseInt(mediaMagnet.GetKeyValue("songsTransferred"));
            numSongsFailed = Integer.parseInt(mediaMagnet.GetKeyValue("numSongsFailed"));
            numApks = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumAPKs"));
            apksTransferred = Integer.parseInt(mediaMagnet.GetKeyValue("apksTransferred"));
            numApksFailed = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumAPKsFailed"));
            numContacts = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumContacts"));
            contactsExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupContactsExtracted"));
            numEvents = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumEvents"));
            eventsExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupEventsExtracted"));
            numCallLog = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumCallLog"));
            callLogExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupCallLogExtracted"));
            numSms = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumSMS"));
            smsExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupSmsExtracted"));
            numMms = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumMMS"));
            mmsExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupMmsExtracted"));
            numBookmarks = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumBookmarks"));
            bookmarksExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupBookmarksExtracted"));
            numAccounts = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumAccounts"));
            accountsExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupAccountsExtracted"));
            numBluetooth = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumBluetooth"));
            bluetoothExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupBluetoothExtracted"));
            numWifiSettings = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumWifiSettings"));
            wifiSettingsExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupWifiSettingsExtracted"));
            numLocale = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumLocale"));
            localeExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupLocaleExtracted"));
            numWallpaper = Integer.parseInt(mediaMagnet.GetKeyValue("backupNumWallpaper"));
            wallpaperExtracted = Integer.parseInt(mediaMagnet.GetKeyValue("backupWallpaperExtracted"));
            numFilesForDelete = Integer.parseInt(mediaMagnet.GetKeyValue("numFilesForDelete"));
            numFilesDeleted = Integer.parseInt(mediaMagnet.GetKeyValue("numFilesDeleted"));
            numFailedNoSpace = Integer.parseInt(mediaMagnet.GetKeyValue("numFailedNoSpace"));
            startDate = mediaMagnet.GetKeyValue("backupStartDate");
            endDate = mediaMagnet.GetKeyValue("backupEndDate");
            // Replaces the type set in the constructor with the type of the backup that was saved.
            cloudType = MagnetType.fromInt(Integer.parseInt(mediaMagnet.GetKeyValue("backupCloudType")));

            // Unlike the counters, each size is parsed only when non-empty, so a record saved
            // without size keys still loads and those sizes keep their defaults.
            String s = mediaMagnet.GetKeyValue("backupPhotosSize");
            if (!s.isEmpty()) {
                photosSize = Long.parseLong(s);
            }

            s = mediaMagnet.GetKeyValue("backupActualPhotosSize");
            if (!s.isEmpty()) {
                actualPhotosSize = Long.parseLong(s);
            }

            s = mediaMagnet.GetKeyValue("backupVideosSize");
            if (!s.isEmpty()) {
                videosSize = Long.parseLong(s);
            }

            s = mediaMagnet.GetKeyValue("backupActualVideosSize");
            if (!s.isEmpty()) {
                actualVideosSize = Long.parseLong(s);
            }

            s = mediaMagnet.GetKeyValue("backupMusicSize");
            if (!s.isEmpty()) {
                musicSize = Long.parseLong(s);
            }

            s = mediaMagnet.GetKeyValue("backupActualMusicSize");
            if (!s.isEmpty()) {
                actualMusicSize = Long.parseLong(s);
            }

            s = mediaMagnet.GetKeyValue("backupDocsSize");
            if (!s.isEmpty()) {
                docsSize = Long.parseLong(s);
            }

            s = mediaMagnet.GetKeyValue("backupActualDocsSize");
            if (!s.isEmpty()) {
                actualDocsSize = Long.parseLong(s);
            }
        }

        // True means a saved record was found and loaded, not that the backup itself succeeded;
        // that is in errorStatus.
        return ok;
    }

    /**
     * The same pattern and Locale.US are used in all three setters and in formatDate; changing one
     * without the others breaks parsing of stored dates.
     */
    void setStartDateNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy h:mm a", Locale.US);
        startDate = sdf.format(new Date());
    }

    void setEndDateNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy h:mm a", Locale.US);
        endDate = sdf.format(new Date());
    }

    /**
     * Lets a caller record a given end time instead of now; the date is reduced to minutes, so
     * seconds are lost.
     */
    void setEndDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy h:mm a", Locale.US);
        endDate = sdf.format(date);
    }

    /**
     * Turns the stored end date into the longer display form; an empty or unparsable end date
     * shows the current time instead.
     */
    String getFormattedEndDate() {
        return BackupStatusStore.formatDate(endDate);
    }

    /**
     * Reads text in the short stored pattern and rewrites it with a month abbreviation and
     * four-digit year, for example "MM/dd/yy h:mm a" text becomes "MMM dd, yyyy h:mm a" text. The
     * two-digit year is placed by SimpleDateFormat within a window around the current date.
     */
    static String formatDate(String dateStr) {
        SimpleDateFormat from = new SimpleDateFormat("MM/dd/yy h:mm a", Locale.US);
        // Fallback: if parsing fails, the stack trace is printed and this current time is
        // formatted instead, so the method never throws for bad input.
        Date date = new Date();
        try {
            date = from.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat to = new SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.US);
        return to.format(date);
    }

    /**
     * Reads only the event key, without building a full store, so a caller can check the last
     * result cheaply.
     */
    static HLMobileMagnetPlugin.HLBackupEvent lastBackupEvent(MediaMagnet mediaMagnet) {
        // Returned when there is no magnet or the event key is empty, meaning no backup was ever
        // saved.
        HLMobileMagnetPlugin.HLBackupEvent lastBackupEvent = HLMobileMagnetPlugin.HLBackupEvent.BackupNoLastBackup;

        if (mediaMagnet != null) {
            String s = mediaMagnet.GetKeyValue("backupStatusEvent");
            if (!s.isEmpty()) {
                // A non-empty but non-numeric value makes parseInt throw NumberFormatException
                // here.
                lastBackupEvent = HLMobileMagnetPlugin.HLBackupEvent.fromInt(Integer.parseInt(s));
            }
        }

        return lastBackupEvent;
    }

    /**
     * Builds a brace-wrapped text of comma-separated "title: value" pairs; the titles come from
     * string resources, so the key text depends on the device language. Only ten kinds are listed
     * (photos, videos, music, documents, contacts, calendar, SMS, MMS, call log, wallpaper); APKs,
     * bookmarks, accounts, Bluetooth, Wi-Fi settings and locale are left out.
     */
    String buildSummary(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // photos
        String title = context.getString(R.string.hl_pref_Pictures);
        // The first pair says whether the kind was selected at all, that is, whether its status is
        // anything but None.
        builder.append(title + ": " + (photoStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        // For file kinds, attempted is transferred plus failed: 8 transferred and 2 failed give
        // photos_attempted 10 and photos_failed 2, while total is numPhotos, the count found.
        builder.append(title + "_attempted: " + (photosTransferred + numPhotosFailed) + "," + title + "_failed: " + numPhotosFailed + "," + title + "_total: " + numPhotos + ",");

        // videos
        title = context.getString(R.string.hl_pref_Videos);
        builder.append(title + ": " + (videoStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        builder.append(title + "_attempted: " + (videosTransferred + numVideosFailed) + "," + title + "_failed: " + numVideosFailed + "," + title + "_total: " + numVideos + ",");

        // music
        title = context.getString(R.string.hl_pref_Music);
        builder.append(title + ": " + (musicStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        builder.append(title + "_attempted: " + (songsTransferred + numSongsFailed) + "," + title + "_failed: " + numSongsFailed + "," + title + "_total: " + numSongs + ",");

        // documents
        title = context.getString(R.string.hl_pref_Documents);
        builder.append(title + ": " + (documentStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        builder.append(title + "_attempted: " + (documentsTransferred + numDocumentsFailed) + "," + title + "_failed: " + numDocumentsFailed + "," + title + "_total: " + numDocuments + ",");

        // contacts
        title = context.getString(R.string.hl_pref_Contacts);
        builder.append(title + ": " + (contactStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        // Record kinds have no per-item failure count, so attempted and failed are 0 or 1 from the
        // status: Error gives attempted 1 and failed 1, BackedUp gives 1 and 0, and None or any
        // other status gives 0 and 0. Total here is the extracted count, not num*.
        builder.append(title + "_attempted: " + (contactStatus == BackupCallback.ItemStatus.Error || contactStatus == BackupCallback.ItemStatus.Queued || contactStatus == BackupCallback.ItemStatus.BackedUp || contactStatus == BackupCallback.ItemStatus.BackingUp ? "1" : "0") + "," + title + "_failed: " + (contactStatus == BackupCallback.ItemStatus.Error ? "1" : "0") + "," + title + "_total: " + contactsExtracted + ",");

        // calendar
        title = context.getString(R.string.hl_pref_Calendar);
        builder.append(title + ": " + (eventStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        builder.append(title + "_attempted: " + (eventStatus == BackupCallback.ItemStatus.Error || eventStatus == BackupCallback.ItemStatus.Queued || eventStatus == BackupCallback.ItemStatus.BackedUp || eventStatus == BackupCallback.ItemStatus.BackingUp ? "1" : "0") + "," + title + "_failed: " + (eventStatus == BackupCallback.ItemStatus.Error ? "1" : "0") + "," + title + "_total: " + eventsExtracted + ",");

        // sms
        title = context.getString(R.string.hl_pref_SMS);
        builder.append(title + ": " + (smsStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        builder.append(title + "_attempted: " + (smsStatus == BackupCallback.ItemStatus.Error || smsStatus == BackupCallback.ItemStatus.Queued || smsStatus == BackupCallback.ItemStatus.BackedUp || smsStatus == BackupCallback.ItemStatus.BackingUp ? "1" : "0") + "," + title + "_failed: " + (smsStatus == BackupCallback.ItemStatus.Error ? "1" : "0") + "," + title + "_total: " + smsExtracted + ",");

        // mms
        title = context.getString(R.string.hl_pref_MMS);
        builder.append(title + ": " + (mmsStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        builder.append(title + "_attempted: " + (mmsStatus == BackupCallback.ItemStatus.Error || mmsStatus == BackupCallback.ItemStatus.Queued || mmsStatus == BackupCallback.ItemStatus.BackedUp || mmsStatus == BackupCallback.ItemStatus.BackingUp ? "1" : "0") + "," + title + "_failed: " + (mmsStatus == BackupCallback.ItemStatus.Error ? "1" : "0") + "," + title + "_total: " + mmsExtracted + ",");


        // calllog
        title = context.getString(R.string.hl_pref_CallLog);
        builder.append(title + ": " + (callLogStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        builder.append(title + "_attempted: " + (callLogStatus == BackupCallback.ItemStatus.Error || callLogStatus == BackupCallback.ItemStatus.Queued || callLogStatus == BackupCallback.ItemStatus.BackedUp || callLogStatus == BackupCallback.ItemStatus.BackingUp ? "1" : "0") + "," + title + "_failed: " + (callLogStatus == BackupCallback.ItemStatus.Error ? "1" : "0") + "," + title + "_total: " + callLogExtracted + ",");

        // wallpaper
        title = context.getString(R.string.hl_pref_Wallpaper);
        builder.append(title + ": " + (wallpaperStatus != BackupCallback.ItemStatus.None ? "true," : "false,"));
        // The last pair ends with a closing brace instead of a comma; a new kind added after it
        // must move that brace.
        builder.append(title + "_attempted: " + (wallpaperStatus == BackupCallback.ItemStatus.Error || wallpaperStatus == BackupCallback.ItemStatus.Queued || wallpaperStatus == BackupCallback.ItemStatus.BackedUp || wallpaperStatus == BackupCallback.ItemStatus.BackingUp ? "1" : "0") + "," + title + "_failed: " + (wallpaperStatus == BackupCallback.ItemStatus.Error ? "1" : "0") + "," + title + "_total: " + wallpaperExtracted + "}");

        return builder.toString();
    }

    /**
     * The double is added to the long through compound assignment, which narrows the sum back to
     * long, so fractions are dropped: 100 plus -0.5 gives 99.5, stored as 99.
     */
    public void reduceRemaining(double bytes) {
        synchronized (speedLock) {
            // Adds the given amount; callers pass a negative value to reduce the remaining bytes.
            this.remainingBytes += bytes;
        }
    }

    /**
     * Reads under the same lock that guards writes, so the value is never seen half-updated.
     */
    public long getRemainingBytes() {
        synchronized (speedLock) {
            return this.remainingBytes;
        }
    }

    /**
     * Holds progressLock while calling reduceRemaining, which takes speedLock, so the progress
     * count and remaining bytes move together with respect to updateSpeed and
     * getEstimatedTimeRemaining.
     */
    public void addProgress(long bytes) {

        synchronized (progressLock) {

            this.progressSinceSpeedUpdate += bytes;
            reduceRemaining((double) -bytes);
        }
    }

    /**
     * Meant to be called once per sampling period with the seconds elapsed; seconds must not be
     * zero, because the long division throws ArithmeticException on zero.
     */
    public void updateSpeed(int seconds) {

        synchronized (progressLock) {
            String s = "periodicProgress = " + this.progressSinceSpeedUpdate;

            // With no progress in the period the old speed is kept instead of smoothing in a zero,
            // so a brief stall does not drag the estimate down.
            if (this.progressSinceSpeedUpdate > 0) {
                // The division happens in long arithmetic before widening to double, so 2500 bytes
                // over 2 seconds gives 1250, and 2501 bytes also gives 1250.
                double currentSpeed = this.progressSinceSpeedUpdate / seconds;

                this.speed = speedSmoother.smooth(currentSpeed);

                // Reset only after a sample is taken, so progress from a period without an update
                // carries over into the next one.
                this.progressSinceSpeedUpdate = 0;
            } else {
                String message = "not updating speed from " + this.speed + " because progress was 0";
            }
        }
    }

    /**
     * Returns the smoothed value as last set by updateSpeed, 0 until the first update.
     */
    public double getSpeed() {
        return this.speed;
    }

    /**
     * Seconds left as remaining bytes divided by speed; with speed 0 the double division gives
     * Infinity, or NaN when nothing remains either. Taking progressLock keeps speed from changing
     * during the calculation.
     */
    public double getEstimatedTimeRemaining() {
        synchronized (progressLock) {
            return getRemainingBytes()/this.speed;
        }
    }

    /**
     * Only changed in memory here; each total has its own lock so extracting and transferring
     * threads do not block each other.
     */
    public void addExtractedBytes(long bytes) {
        synchronized (extractedBytesLock) {
            this.extractedBytes += bytes;
        }
    }

    public void addActualBytes(long bytes) {
        synchronized (actualBytesLock) {
            this.actualBytes += bytes;
        }
    }

    /**
     * Guarded by its own lock so other threads see the change on their next isRunning call.
     */
    public void setRunning(boolean running) {

        synchronized (runningLock) {

            this.running = running;
        }
    }

    public boolean isRunning() {

        synchronized (runningLock) {

            return this.running;
        }

    }
}
