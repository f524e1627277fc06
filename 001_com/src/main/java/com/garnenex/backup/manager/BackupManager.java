/*
 * Runs a device backup and restore covering contacts, call logs, SMS, bookmarks and four media
 * categories, and reports one combined progress count to an optional listener. runBackup has the
 * four sub-managers build a JSON snapshot of the selected device data and saves it to the local
 * cache. It then uploads that cache and sends metadata, and finally walks the changed media rows
 * of each selected category and uploads them one at a time. restore reads the uploaded archive
 * back and replays each JSON array through its sub-manager, then downloads the media files listed
 * in the cloud-files table into a Restore folder. Every step shares the progress fields, and the
 * cancel signal is polled between steps and also handed down to the sub-managers.
 */
package com.garnenex.backup.manager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.garnenex.backup.android.manager.MDEncryptException;
import com.garnenex.backup.api.BackupProvider;
import com.garnenex.backup.api.ProviderBackupApi;
import com.garnenex.backup.availability.ProviderAccessChecker;
import com.garnenex.backup.cache.BackupCache;
import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.BackupDatabase;
import com.garnenex.backup.data.CloudFileUploader;
import com.garnenex.backup.data.DataStore;
import com.garnenex.backup.data.dao.CloudFilesDao;
import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.backup.data.model.CloudFile;
import com.garnenex.backup.data.model.ProviderBackupMeta;
import com.garnenex.backup.data.summary.BackupSummaryUpdater;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.Result;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.Maybe;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupManager implements BackupProgressListener {

    /** logging tag */
    private static final LogTag LOG = new LogTag("BackupManager");

    /**
     * Polled by isCancelled() between steps and before each media upload attempt. Returning true
     * stops the remaining steps from starting.
     */
    public interface CancelSignal {
        boolean isCancelled();
    }

    /** backup provider api */
    private final BackupProvider provider;
    /** backup selected options */
    protected BackupRestoreOptions options = null;

    /**
     * The four sub-managers are built in the constructor. They supply the item counts used for the
     * estimates and metadata, and they do the per-category JSON backup and restore.
     */
    protected BookmarksBackup bookmarksManager = null;
    protected CallLogBackup callLogManager = null;
    protected ContactsBackup contactsManager = null;
    protected SmsDataManager smsManager = null;
    protected Context context = null;
    /**
     * Empty until setListener is called; reportProgress builds the ProgressInfo either way but
     * only delivers it when a listener is present.
     */
    protected Maybe<BackupProgressListener> listener = Maybe.nothing();
    /**
     * Sum of the item counts for the selected categories, recomputed at the start of runBackup and
     * of restore and sent as the total in every ProgressInfo.
     */
    private long estimatedTotal = 0;
    /**
     * Running count built by reportProgress from position changes across all categories.
     */
    private long progress;
    /**
     * Last position reported for currentCategory, so the next report in the same category adds
     * only the difference.
     */
    private long lastPosition;
    private BackupCategory currentCategory = null;
    /**
     * Created fresh by runBackup; backupRecords uploads through it, so the media backup steps rely
     * on runBackup having set it first.
     */
    protected CloudFileUploader dataStore;
    /**
     * Read by isCancelled() and handed to every sub-manager; it starts empty and is only replaced
     * through setCancelSignal().
     */
    protected Maybe<CancelSignal> cancelSignal = Maybe.<CancelSignal>nothing();

    /**
     * launch without progress reports
     * @param context Context
     * @param options BackupRestoreOptions
     */
    public BackupManager(Context context, BackupRestoreOptions options) {
        this.context = context;
        this.options = options;
        provider = new ProviderBackupApi(context);
        bookmarksManager = new BookmarksBackup(context);
        callLogManager = new CallLogBackup(context);
        contactsManager = new ContactsBackup(context);
        smsManager = new SmsDataManager(context);
        // Must come after the sub-managers are built, because estimateBackupSize calls their count
        // methods.
        estimatedTotal = estimateBackupSize(options);
    }

    /**
     * set the listener to be notified of progress
     * @param listener BackupProgressListener
     */
    public void setListener(BackupProgressListener listener) {
        // Passing null clears the listener, so later progress reports go nowhere.
        this.listener = listener == null ? Maybe.<BackupProgressListener>nothing() : Maybe.just(listener);
    }

    /**
     * run the backup
     * @param auto boolean was launched as part of an auto backup
     * @param skipMedia boolean skip the media files backup
     * @return Result the result of the backup
     */
    public Result runBackup(boolean auto, boolean skipMedia) {
        //reset estimate
        estimatedTotal = estimateBackupSize(options);
        Result result = new Result();
        // Switches currentCategory to NONE at position 0, so the first real category's positions
        // are added as they stand.
        reportProgress(BackupCategory.NONE, ProgressInfo.Phase.PREPARING, 0, result.isSuccess());
        dataStore = new CloudFileUploader(context);

        BackupSummaryUpdater.updateSummary(context);
        reportProgress(BackupCategory.NONE, ProgressInfo.Phase.BACKUP, 0, result.isSuccess());
        // The device-data stage runs only when at least one of calls, contacts, SMS or bookmarks
        // is selected.
        if (hasSyncableData() && !isCancelled()) {
            result.merge(backupDeviceData());
            // Looks up the cache entry under the same "data" key that backupDeviceData saves to;
            // when none is found, neither the upload nor the metadata is sent.
            Maybe<File> backupFile = BackupCache.findBackup(context, "data");
            if (backupFile.hasValue()) {
                String deviceId = CoreMetadata.getInstance(context).getDeviceId();
                result.merge(dataStore.uploadFile(backupFile.getValue().getAbsolutePath(), deviceId));
                // createMeta counts the records again, so the metadata reflects counts at upload
                // time rather than the earlier estimate.
                Maybe<ProviderBackupMeta> meta = Maybe.just(createMeta(deviceId, auto));
                reportMeta(meta);
            }
        }
        //if run only for device data, return now
        if (skipMedia) {
            return result;
        }

        // Media categories run in the order pictures, video, audio, documents, and each is skipped
        // once cancellation is seen.
        if (options.isPictures() && !isCancelled()) {
            result.merge(backupPictures());
        }
        if (options.isVideo() && !isCancelled()) {
            result.merge(backupVideo());
        }
        if (options.isAudio() && !isCancelled()) {
            result.merge(backupAudio());
        }
        if (options.isDocuments() && !isCancelled()) {
            result.merge(backupDocuments());
        }
        return result;
    }

    private boolean hasSyncableData() {
        return options.isCalls() || options.isContacts() || options.isSms() || options.isBookmarks();
    }

    @Override
    public void onProgress(ProgressInfo info) {
        // The sub-managers receive this object as their listener, so their reports pass through
        // reportProgress and are added into the combined count.
        reportProgress(info.backupType, info.phase, info.current, info.finished);
    }

    /**
     * update status of the backup to the listener
     * @param category BackupCategory
     * @param phase ProgressInfo.Phase
     * @param cursor Cursor with a record to be uploaded
     */
    protected void reportCursorProgress(BackupCategory category, ProgressInfo.Phase phase, Cursor cursor, boolean success) {
        // Uses the cursor's zero-based row position as the progress position within the category.
        reportProgress(category, phase, cursor.getPosition(), success);
    }

    /**
     * Turns per-category absolute positions into one growing total. Example: with progress 10,
     * category CONTACTS and lastPosition 3, a CONTACTS report at 7 adds 4, giving progress 14. A
     * following SMS report at 2 is a new category, so it adds 2, giving 16, and SMS becomes
     * current.
     */
    protected void reportProgress(BackupCategory category, ProgressInfo.Phase phase, long pos, boolean success) {
        if (currentCategory != null && currentCategory == category) {
            //same category as before? then add the delta of the position
            progress += (pos - lastPosition);
            lastPosition = pos;
        } else {
            //different category? then use this pos as is
            progress += pos;
            lastPosition = pos;
            currentCategory = category;
        }
        ProgressInfo info = new ProgressInfo(category, phase, progress, estimatedTotal, success);
        if (listener.hasValue()) {
            listener.getValue().onProgress(info);
        }
    }

    /**
     * save the device data backup to the local cache
     * @return Result if any IO errors occur
     */
    protected Result backupDeviceData() {
        // Builds a summary of counts and the full backup JSON, then saves both to the cache under
        // "data". Each stage is skipped once cancelled; if cancellation stops the save, the method
        // still returns success.
        Result result;
        try {
            JSONObject summary = new JSONObject();
            if (options.isCalls() && !isCancelled()) {
                summary.put("call_logs", callLogManager.count(context));
            }
            if (options.isContacts() && !isCancelled()) {
                summary.put("contacts", contactsManager.count(context));
            }
            if (options.isSms() && !isCancelled()) {
                summary.put("sms", smsManager.countSms(context));
            }
            if (options.isBookmarks() && !isCancelled()) {
                summary.put("bookmarks", bookmarksManager.count(context));
            }
            JSONObject json = new JSONObject();
            if (!isCancelled()) {
                // json stays an empty object when cancellation is seen before this point.
                json = buildBackupJson();
            }
            //Save in cache
            if (!isCancelled()) {
                BackupCache.saveBackup(context, "data", summary, json);
            }
            result = Result.success();
        } catch (JSONException | MDEncryptException | IOException e) {
            // JSON, encryption and IO errors are returned as a failure rather than thrown, so
            // runBackup carries on to the media stage.
            result = Result.failure(e);
        }
        return result;
    }

    /**
     * Any exception from backupMedia, including runtime exceptions, becomes a failed Result, so
     * one media category failing does not stop the next. The video, picture and document methods
     * work the same way.
     */
    protected Result backupAudio() {
        Result result;
        try {
            result = backupMedia(BackupCategory.AUDIOS, MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        } catch (Exception e) {
            result = Result.failure(e);
        }
        return result;
    }

    protected Result backupVideo() {
        Result result;
        try {
            result = backupMedia(BackupCategory.VIDEOS, MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } catch (Exception e) {
            result = Result.failure(e);
        }
        return result;
    }

    protected Result backupPictures() {
        Result result;
        try {
            result = backupMedia(BackupCategory.PICTURES, MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } catch (Exception e) {
            result = Result.failure(e);
        }
        return result;
    }

    protected Result backupDocuments() {
        Result result;
        try {
            // Documents use MediaStore's generic file tables instead of a media-type table.
            result = backupMedia(BackupCategory.DOCUMENTS, Uri.parse("content://media/internal/file"),
                    Uri.parse("content://media/external/file"));
        } catch (Exception e) {
            result = Result.failure(e);
        }
        return result;
    }

    /**
     * Backup media using the incremental backup mechanism
     * @param category BackupCategory
     * @param internalUri Uri for internal Provider
     * @param extUri Uri for external Provider
     * @return Result of any backups
     */
    private Result backupMedia(BackupCategory category, Uri internalUri, Uri extUri)
            throws IOException, JSONException {
        // Reads the saved last-updated watermark separately for internal and external storage,
        // using 0 when none is stored, and queries only the rows changed since then.
        Cursor cursor = null, extCursor = null;
        Result result = Result.success();
        long lastInternalUpdate = BackupChangeManager.getLastUpdated(context, category, true).
                getValue(0L);
        long lastExternalUpdate = BackupChangeManager.getLastUpdated(context, category, false).
                getValue(0L);
        try {
            extCursor = BackupChangeManager.queryChangedMedia(context, lastExternalUpdate, extUri, category);
            cursor = BackupChangeManager.queryChangedMedia(context, lastInternalUpdate, internalUri, category);
            // External rows are uploaded before internal ones; the finally block closes both
            // cursors even if an upload or query throws.
            result.merge(backupRecords(extCursor, category, false));
            result.merge(backupRecords(cursor, category, true));
        } finally {
            if (extCursor != null) {
                extCursor.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Uploads each cursor row with up to five attempts. A success advances the stored watermark
     * and reports progress. The fifth failure reports a failed position and returns at once,
     * leaving the remaining rows for a later run.
     */
    private Result backupRecords(Cursor cursor, BackupCategory category, boolean internal) {
        Result result = Result.success();
        Result totalResult = Result.success();
        // An empty cursor returns success without moving to a first row.
        if (cursor.getCount() == 0) {
            return totalResult;
        }
        cursor.moveToFirst();
        do {
            int retry = 0;
            // Trace: a row that fails four times and succeeds on the fifth attempt still counts as
            // done. After cancellation the inner loop exits without uploading, and the outer loop
            // steps through the rest without uploading.
            do {
                retry++;
                if (!isCancelled()) {
                    result = dataStore.uploadFromCursor(cursor, category);
                    if (result.isSuccess()) {
                        backupRecord(cursor, category, internal);
                        reportCursorProgress(category, ProgressInfo.Phase.BACKUP, cursor, true);
                    } else if (retry >= 5) {
                        //give up after 5 attempts
                        totalResult.merge(result);
                        reportCursorProgress(category, ProgressInfo.Phase.BACKUP, cursor, false);
                        return totalResult;
                    }
                }
            } while (!result.isSuccess() && !isCancelled());
        } while (cursor.moveToNext());


        return totalResult;
    }

    /**
     * update the last modified date of the record
     * @param cursor Cursor
     * @param category BackupCategory
     */
    private void backupRecord(Cursor cursor, BackupCategory category, boolean internal) {
        // The stored watermark becomes the updated value of the row just uploaded, so after a
        // give-up the next run starts after the last row that succeeded.
        long updated = BackupChangeManager.getUpdated(cursor);
        BackupChangeManager.setLastUpdated(context, category, internal, updated);
    }

    /**
     * A failure to send metadata is only logged and does not change the backup Result.
     */
    protected void reportMeta(Maybe<ProviderBackupMeta> meta) {
        //save the meta data
        if (meta.hasValue()) {
            try {
                provider.sendMetadata(meta.getValue());
            } catch (BackupProvider.Exception e) {
                ErrorReporter2.getInstance().logException(e);
            }
        }
    }

    /**
     * build local backup json
     * MDEncryptException thrown if encryption fails
     */
    public JSONObject buildBackupJson() throws JSONException, MDEncryptException {
        // Passes this manager as the listener and the current cancel signal to each sub-manager.
        // The keys written here match the ones restoreFromArchive reads back.
        JSONObject json = new JSONObject();
        if (options.isContacts()) {
            json.put("contacts", contactsManager.backup(Maybe.just((BackupProgressListener)this), cancelSignal));
        }
        if (options.isSms()) {
            json.put("sms", smsManager.backupSms(Maybe.just((BackupProgressListener)this), cancelSignal));
        }
        if (options.isCalls()) {
            json.put("call_logs", callLogManager.backup(Maybe.just((BackupProgressListener)this), cancelSignal));
        }
        if (options.isBookmarks()) {
            json.put("bookmarks", bookmarksManager.backup(Maybe.just((BackupProgressListener)this), cancelSignal));
        }

        return json;
    }


    /**
     * Create a metadata instance based on the backup options selected
     * @param deviceId String
     * @param auto boolean
     * @return ProviderBackupMeta
     */
    public ProviderBackupMeta createMeta(String deviceId, boolean auto) {
        // Only call, contact and SMS counts are set; name holds the device id.
        ProviderBackupMeta meta = new ProviderBackupMeta();
        meta.auto = auto;
        meta.name = deviceId;
        if (options.isCalls()) {
            meta.callCount = callLogManager.count(context);
        }
        if (options.isContacts()) {
            meta.contactCount = contactsManager.count(context);
        }
        if (options.isSms()) {
            meta.smsCount = smsManager.countSms(context);
        }
        return meta;
    }

    protected boolean isCancelled() {
        // With no signal set, the work is never treated as cancelled.
        return cancelSignal.hasValue() && cancelSignal.getValue().isCancelled();
    }

    /**
     * Downloads the archive for options' device id and reads its "data" zip entry as JSON. It
     * passes each selected array to its restore method, where a missing key becomes null and
     * counts as nothing to restore. The try-with-resources block closes the zip.
     */
    public Result restoreFromArchive(BackupRestoreOptions options) {
        Result result = Result.success();
        CloudFileUploader cloudFileHandler = new CloudFileUploader(context);
        Maybe<File> file = cloudFileHandler.fetchFile(options.getDeviceId());
        if(file.hasValue()) {
            try (ZipFile zipFile = new ZipFile(file.getValue())) {
                String jsonString = IOUtil.readStringAndClose(zipFile.getInputStream(zipFile.getEntry("data")));

                JSONObject json = new JSONObject(jsonString);
                if (options.isBookmarks()) {
                    result.merge(restoreBookmarks(json.optJSONArray("bookmarks")));
                }
                if (options.isCalls()) {
                    result.merge(restoreCallLogs(json.optJSONArray("call_logs")));
                }
                if (options.isContacts()) {
                    result.merge(restoreContacts(json.optJSONArray("contacts")));
                }
                if (options.isSms()) {
                    result.merge(restoreSms(json.optJSONArray("sms")));
                }
            } catch (IOException | JSONException e) {
                ErrorReporter2.getInstance().logError("Problem restoring zip file", e);
                result.merge(Result.failure(e));
            }
        } else {
            // A missing download is reported as a failure, and no device data is restored.
            result.merge(Result.failure(new Exception("File not available")));
        }
        return result;
    }

    public Result restore(BackupRestoreOptions options) {
        //reset estimate
        estimatedTotal = estimateRestoreSize(options);
        Result result = Result.success();
        // Reports position 1, not 0, for the preparing phase, so the combined count starts at 1.
        reportProgress(BackupCategory.NONE, ProgressInfo.Phase.PREPARING, 1, result.isSuccess());

        BackupSummaryUpdater.updateSummary(context);

        // Device data is restored without a cancellation check; each media category checks for
        // cancellation before it starts.
        if(options.isCalls() || options.isContacts()||options.isSms() || options.isBookmarks()) {
            result.merge(restoreFromArchive(options));
        }
        if (options.isPictures() && !isCancelled()) {
            result.merge(restoreMedia(BackupCategory.PICTURES));
        }
        if (options.isVideo() && !isCancelled()) {
            result.merge(restoreMedia(BackupCategory.VIDEOS));
        }
        if (options.isAudio() && !isCancelled()) {
            result.merge(restoreMedia(BackupCategory.AUDIOS));
        }
        if (!isCancelled() && options.isDocuments()) {
            result.merge(restoreMedia(BackupCategory.DOCUMENTS));
        }
        return result;
    }

    /**
     * Example: 20 bookmarks, 150 contacts, 0 calls, 300 SMS selected, and 40 restorable cloud
     * files give 510.
     */
    private long estimateRestoreSize(BackupRestoreOptions options) {
        long total = 0L;
        CloudFilesDao dao = BackupDatabase.getInstance(context).getCloudFilesDao();
        if (options.isBookmarks()) {
            total += bookmarksManager.count(context);
        }
        if (options.isContacts()) {
            total += contactsManager.count(context);
        }
        if (options.isCalls()) {
            total += callLogManager.count(context);
        }
        if (options.isSms()) {
            total += smsManager.countSms(context);
        }
        total += dao.countRestoreItems(options);
        return total;
    }

    /**
     * Downloads each cloud file of the category by its md5 into external storage under Restore,
     * keeping only the original file name. A failed download or move adds a failure and moves on
     * to the next item. Cancellation stops the loop before the next item.
     */
    protected Result restoreMedia(BackupCategory category) {
        Result result = Result.success();
        CloudFilesDao dao = BackupDatabase.getInstance(context).getCloudFilesDao();
        DataStore dataStore = new CloudFileUploader(context);
        File path = new File(Environment.getExternalStorageDirectory() + "/Restore/");
        if (!path.exists()){
            path.mkdirs();
        }
        List<CloudFile> items = dao.getCategory(category);
        boolean success;
        for (CloudFile item : items) {
            success = false;
            if (isCancelled()) {
                break;
            }
            Maybe<File> file = dataStore.fetchFile(item.md5);
            if (file.hasValue()) {
                File location = new File(item.path);
                File destination = new File(
                        Environment.getExternalStorageDirectory()+"/Restore/" + location.getName()
                );
                try {
                    IOUtil.move(file.getValue(), destination);
                    success = true;
                    // Asks the media scanner to index the restored file so media apps can see it.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(destination)));
                } catch (IOException e) {
                    ErrorReporter2.getInstance().logError("Failed to copy file", e);
                    result.merge(Result.failure(e));
                }
            } else{
                result.merge(Result.failure(new Exception("Failed to download: " + item.s3Location)));
            }
            // Reports every item, successful or not; indexOf gives the zero-based position of the
            // first equal item in the list.
            reportProgress(category, ProgressInfo.Phase.RESTORE, items.indexOf(item), success);
        }
        return result;
    }

    /**
     * Returns success for a null or empty array. Otherwise it restores only if the bookmarks
     * provider check passes, and adds a failure when it does not.
     */
    protected Result restoreBookmarks(JSONArray jsonArray) {
        Result result = Result.success();
        if (jsonArray == null || jsonArray.length() == 0) {
            return result;
        }
        // Checks the options given to the constructor, not the ones passed to restore, so a
        // category is restored only when both select it; the other restore methods do the same.
        if (!options.isBookmarks()) {
            return result;
        }
        if (ProviderAccessChecker.canReadTertiaryProvider(context)) {
            Result res = bookmarksManager.restore(jsonArray,  Maybe.just((BackupProgressListener)this), cancelSignal);
            result = result.merge(res);
        } else {
            result = result.merge(Result.failure(new Exception("Bookmarks Provider not available")));
        }
        return result;
    }

    protected Result restoreCallLogs(JSONArray jsonArray) {
        Result result = Result.success();
        if (jsonArray == null || jsonArray.length() == 0) {
            return result;
        }
        if (!options.isCalls()) {
            return result;
        }
        // Needs call-log access; without it the call logs are skipped and a failure is added.
        if (ProviderAccessChecker.canReadCallLog(context)) {
            Result res = callLogManager.restore(jsonArray,  Maybe.just((BackupProgressListener)this), cancelSignal);
            result = result.merge(res);
        } else {
            result = result.merge(Result.failure(new Exception("Call Provider not available")));
        }
        return result;
    }

    protected Result restoreContacts(JSONArray jsonArray) {
        Result result = Result.success();
        if (jsonArray == null || jsonArray.length() == 0) {
            return result;
        }
        if (!options.isContacts()) {
            return result;
        }
        // Needs contacts access; a missing provider adds a failure instead of throwing.
        if (ProviderAccessChecker.canReadContacts(context)) {
            Result res = contactsManager.restore(jsonArray, Maybe.just((BackupProgressListener)this), cancelSignal);
            result = result.merge(res);
        } else {
            result = result.merge(Result.failure(new Exception("Contacts Provider not available")));
        }
        return result;
    }

    protected Result restoreSms(JSONArray jsonArray) {
        Result result = Result.success();
        if (jsonArray == null || jsonArray.length() == 0) {
            return result;
        }
        if (!options.isSms()) {
            return result;
        }
        // SMS restore is gated on the secondary provider check.
        if (ProviderAccessChecker.canReadSecondaryProvider(context)) {
            Result res = smsManager.restoreSms(jsonArray, Maybe.just((BackupProgressListener)this), cancelSignal);
            result = result.merge(res);
        } else {
            result = result.merge(Result.failure(new Exception("SMS Provider not available")));
        }
        return result;
    }

    public void setCancelSignal(CancelSignal signal) {
        // Replaces any earlier signal. Work already in progress reads the new signal through
        // isCancelled(); sub-managers receive the value held at the time their call starts.
        cancelSignal = Maybe.just(signal);
    }

    /**
     * Adds the sub-managers' current record counts to the pending change counts for each selected
     * media category. Example: 120 contacts, 300 SMS and 45 pending pictures give 465.
     */
    public long estimateBackupSize(BackupRestoreOptions options) {
        long total = 0L;
        if (options.isBookmarks()) {
            total += bookmarksManager.count(context);
        }
        if (options.isContacts()) {
            total += contactsManager.count(context);
        }
        if (options.isCalls()) {
            total += callLogManager.count(context);
        }
        if (options.isSms()) {
            total += smsManager.countSms(context);
        }
        if (options.isDocuments()) {
            total += BackupChangeManager.getPendingCount(context, BackupCategory.DOCUMENTS).intValue();
        }
        if (options.isPictures()) {
            total += BackupChangeManager.getPendingCount(context, BackupCategory.PICTURES).intValue();
        }
        if (options.isAudio()) {
            total += BackupChangeManager.getPendingCount(context, BackupCategory.AUDIOS).intValue();
        }
        if (options.isVideo()) {
            total += BackupChangeManager.getPendingCount(context, BackupCategory.VIDEOS).intValue();
        }
        return total;
    }
}
