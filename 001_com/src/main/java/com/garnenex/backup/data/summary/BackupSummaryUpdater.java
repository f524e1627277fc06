/*
 * Pulls the backup summary from the cloud backup API and mirrors it into local storage. The
 * per-type counts go to the key-value store, each device becomes one snapshot row, and each path
 * of each file becomes one cloud file row. A local broadcast then tells listeners that the summary
 * changed. If the API call or any SQL step fails, the error is reported and no broadcast is sent.
 * The class has only static members.
 */
package com.garnenex.backup.data.summary;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.backup.api.CloudBackupApi;
import com.garnenex.backup.api.CloudBackupProvider;
import com.garnenex.backup.data.BackupDatabase;
import com.garnenex.backup.data.dao.CloudFilesDao;
import com.garnenex.backup.data.dao.SnapshotDescriptionDao;
import com.garnenex.backup.data.model.BackupDevice;
import com.garnenex.backup.data.model.BackupDeviceRecord;
import com.garnenex.backup.data.model.BackupFileDescription;
import com.garnenex.backup.data.model.BackupSummary;
import com.garnenex.backup.data.model.CloudFile;
import com.garnenex.backup.data.model.SnapshotDescription;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BackupSummaryUpdater {

    static LogTag logger = new LogTag(BackupSummaryUpdater.class);

    /**
     * Private so the class is never instantiated.
     */
    private BackupSummaryUpdater() {
    }

    public static void updateSummary(Context context) {
        // Fetch the backup summary and save it locally.
        CloudBackupProvider backupApi = new CloudBackupApi(context);
        try {
            BackupSummary summaryResponse = backupApi.getSummary();

            // Saving happens before the broadcast, so receivers read the new data.
            saveSummary(context, summaryResponse);

            Intent dataChangeIntent = new Intent();
            dataChangeIntent.setAction("com.garnenex.backup.SUMMARY_UPDATED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(dataChangeIntent);
        } catch (SQLException | CloudBackupProvider.Exception e) {
            ErrorReporter2.getInstance().logError("Problem reading backup summary", e);
        }
    }

    private static void saveSummary(Context context, BackupSummary summary) throws SQLException {
        // Counts are stored as strings under fixed keys.
        FileKeyValueDao keyValueDao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
        keyValueDao.putString("image_count", String.valueOf(summary.imageCount));
        keyValueDao.putString("audio_count", String.valueOf(summary.audioCount));
        keyValueDao.putString("video_count", String.valueOf(summary.videoCount));
        keyValueDao.putString("document_count", String.valueOf(summary.documentCount));

        SnapshotDescriptionDao summaryDao = BackupDatabase.getInstance(context).getSnapshotDao();
        // This deleteAll reports failures and does not rethrow them, so new rows may be added
        // beside old ones.
        summaryDao.deleteAll();

        for (BackupDevice device : summary.devices) {
            SnapshotDescription backupDevice = new SnapshotDescription();

            // Some of the time we'll have no summary information available for a device
            if (device.backups.size() > 0) {
                // Only the first backup record of a device is used.
                BackupDeviceRecord deviceRecord = device.backups.get(0);
                backupDevice.bookmarkCount = deviceRecord.bookmarkCount;
                backupDevice.callCount = deviceRecord.callCount;
                backupDevice.contactCount = deviceRecord.contactCount;
                backupDevice.smsCount = deviceRecord.smsCount;
            }

            backupDevice.id = device.id;
            backupDevice.lineNumber = device.lineNumber;
            backupDevice.nickname = device.nickname;
            // The summary-wide media counts are copied onto every device row, not counted per
            // device.
            backupDevice.imageCount = summary.imageCount;
            backupDevice.audioCount = summary.audioCount;
            backupDevice.videoCount = summary.videoCount;
            backupDevice.documentCount = summary.documentCount;

            summaryDao.create(backupDevice);
        }

        final List<CloudFile> files;
        final CloudFilesDao cloudFilesDao = BackupDatabase.getInstance(context).getCloudFilesDao();

        if (summary.files.size() > 0) {
            // The capacity is only a hint. A file with 3 paths adds 3 rows that share its md5,
            // location, category, size and MIME type.
            files = new ArrayList<>(summary.files.size());

            for (BackupFileDescription file : summary.files) {
                for (BackupFileDescription.Path path : file.paths) {
                    CloudFile cloudFile = new CloudFile();
                    cloudFile.md5 = file.md5;
                    cloudFile.s3Location = file.s3Location;
                    cloudFile.category = file.bucket;
                    cloudFile.size = file.size;
                    cloudFile.mimeType = file.mimetype;
                    cloudFile.path = path.pathString;

                    files.add(cloudFile);
                }
            }

            // Clearing the table and inserting every row run together in one ORMLite batch call.
            cloudFilesDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    cloudFilesDao.deleteAll();

                    for (CloudFile file : files) {
                        cloudFilesDao.create(file);
                    }

                    return null;
                }
            });
        } else {
            // An empty file list in the summary clears all local cloud file rows.
            cloudFilesDao.deleteAll();
        }

        Integer.toString(cloudFilesDao.queryForAll().size());
    }
}
