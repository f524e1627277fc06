package com.garnenex.backup.manager;

import android.content.Context;
import android.net.Uri;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.Result;
import com.garnenex.common.util.Maybe;

import org.json.JSONArray;

public class SmsDataManager extends ProviderDataManager {

    public static final Uri SMS_URI = Uri.parse("content://sms");
    public static final Uri INBOX_URI = Uri.parse("content://sms/inbox");

    public SmsDataManager(Context context) {
        super(context);

        // _id is not in this set, so backed-up messages carry no row id.
        allowedColumns.add("address");
        allowedColumns.add("person");
        allowedColumns.add("date");
        allowedColumns.add("protocol");
        allowedColumns.add("read");
        allowedColumns.add("status");
        allowedColumns.add("type");
        allowedColumns.add("reply_path_present");
        allowedColumns.add("subject");
        allowedColumns.add("body");
        allowedColumns.add("service_center");
    }

    @Override
    protected BackupCategory getDataType()
    {
        return BackupCategory.SMS;
    }

    public JSONArray backupSms( Maybe<BackupProgressListener> listener, Maybe<BackupManager.CancelSignal> signal )
    {
        // No selection and no args, so every row under the sms Uri is read.
        return query(SMS_URI, null, null, listener, signal);
    }

    /**
     * Returns success for null or empty data without touching existing messages. Otherwise success
     * means the restore ran, not that each row went in, because restore logs and skips failed
     * inserts. An exception escaping restore gives failure after the delete has already run.
     */
    public Result restoreSms( final JSONArray data, Maybe<BackupProgressListener> listener,
                              Maybe<BackupManager.CancelSignal> signal ) {
        Result result;
        try {
            if( data != null && data.length() > 0 ){
                // Existing messages are deleted only when the backup holds messages.
                deleteSms(context);
                // Every message is inserted through the sms Uri, so its stored type is kept. The id map returned by restore
                // is not used.
                restore(SMS_URI, data, listener, signal);

                result = Result.success();
            } else {
                result = Result.success();
            }
        }
        catch (Exception e) {
            ErrorReporter2.getInstance().logError("Failed to restore sms", e);
            result = Result.failure(e);
        }

        return result;
    }

    public static void deleteSms(Context context) {
        try {
            // A null selection deletes every row under the Uri. Errors are logged and not
            // rethrown, so restoreSms goes on to insert.
            context.getContentResolver().delete(SMS_URI, null, null);
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to delete SMS", e);
        }
    }

    public static int countSms(Context context) {
        return ProviderDataManager.countRows(context, SMS_URI);
    }
}
