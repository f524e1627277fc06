package com.garnenex.backup.manager;

import android.content.Context;
import android.provider.CallLog;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.Result;
import com.garnenex.common.util.Maybe;

import org.json.JSONArray;

/**
 * Backs up the call log.
 */
public class CallLogBackup extends ProviderDataManager
{
	public CallLogBackup(Context context)
	{
		super(context);

		allowedColumns.add("new");
		allowedColumns.add("numbertype");
		allowedColumns.add("duration");
		allowedColumns.add("person");
		allowedColumns.add("number");
		allowedColumns.add("type");
		allowedColumns.add("numberlabel");
		allowedColumns.add("name");
		allowedColumns.add("date");
	}


	@Override
	protected BackupCategory getDataType()
	{
		return BackupCategory.CALLS;
	}


	public JSONArray backup(Maybe<BackupProgressListener> progressListener, Maybe<BackupManager.CancelSignal> cancelSignal)
	{
		return query(CallLog.Calls.CONTENT_URI, null, null, progressListener, cancelSignal);
	}


	/**
	 * The call log is cleared before data is checked, and a failed delete is only logged, so
	 * restore goes on over whatever remains. Null or empty data leaves the log empty and still
	 * returns success.
	 */
	public Result restore(JSONArray data, Maybe<BackupProgressListener> progressListener, Maybe<BackupManager.CancelSignal> cancelSignal)
	{
		// Delete all of the current entries before continuing with the restore
		deleteAll(context);

		// Restore the call log
		try {
			if (data != null && data.length() > 0) {
				restore(CallLog.Calls.CONTENT_URI, data, progressListener, cancelSignal);
			}

			return Result.success();
		} catch (Exception e) {
			ErrorReporter2.getInstance().logError("Failed to restore calls", e);
			return Result.failure(e);
		}
	}


	/**
	 * Deletes all of the call history on the device.
	 * @param context
	 */
	public static void deleteAll(Context context)
	{
		try {
			// A null selection deletes every row; any exception is logged and swallowed, so
			// callers never see it.
			context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
		} catch (Exception e) {
			ErrorReporter2.getInstance().logError("Unable to delete calls", e);
		}
	}


	/**
	 * Gets the number of call log entries on the device.
	 * @param context
	 * @return The number of call log entries.
	 */
	public static int count(Context context)
	{
		return countRows(context, CallLog.Calls.CONTENT_URI);
	}
}
