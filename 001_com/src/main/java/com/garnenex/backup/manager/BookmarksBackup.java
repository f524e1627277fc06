package com.garnenex.backup.manager;

import android.content.Context;
import android.net.Uri;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.Result;
import com.garnenex.common.util.Maybe;

import org.json.JSONArray;

/**
 * Backs up the built-in browser's bookmarks.
 */
public class BookmarksBackup extends ProviderDataManager
{
	/**
	 * One provider address shared by backup, restore, deleteAll and count, so all four act on the
	 * same rows.
	 */
	public static final Uri bookmarksUri = Uri.parse("content://browser/bookmarks");


	public BookmarksBackup(Context context)
	{
		super(context);

		allowedColumns.add("_id");
		allowedColumns.add("title");
		allowedColumns.add("url");
		allowedColumns.add("visits");
		allowedColumns.add("date");
		allowedColumns.add("created");
		allowedColumns.add("description");
		allowedColumns.add("bookmark");
		allowedColumns.add("user_entered");
		allowedColumns.add("attribute_flags");
		allowedColumns.add("position");
	}


	@Override
	protected BackupCategory getDataType()
	{
		return BackupCategory.BOOKMARKS;
	}


	public JSONArray backup(Maybe<BackupProgressListener> progressListener, Maybe<BackupManager.CancelSignal> cancelSignal)
	{
		return query(bookmarksUri, null, null, progressListener, cancelSignal);
	}


	/**
	 * Existing bookmarks are removed before data is checked, and deleteAll only logs its own
	 * failures. A null or empty data therefore still wipes the bookmarks and returns success.
	 */
	public Result restore(JSONArray data, Maybe<BackupProgressListener> progressListener, Maybe<BackupManager.CancelSignal> cancelSignal)
	{
		// Delete all of the current entries before restoring
		deleteAll(context);

		try {
			if (data != null && data.length() > 0) {
				// Copy the entries into a new array before restoring them
				JSONArray newData = new JSONArray();
				// optJSONObject gives null for elements that are not objects, and those are put as
				// null, so newData keeps the length of data.
				for (int i = 0; i < data.length(); i++) {
					newData.put(data.optJSONObject(i));
				}

				restore(bookmarksUri, newData, progressListener, cancelSignal);
			}

			return Result.success();
		} catch (Exception e) {
			ErrorReporter2.getInstance().logError("Failed to restore bookmarks", e);
			return Result.failure(e);
		}
	}


	/**
	 * Deletes all of the bookmarks on the device.
	 * @param context
	 */
	public static void deleteAll(Context context)
	{
		try {
			context.getContentResolver().delete(bookmarksUri, null, null);
		} catch (Exception e) {
			ErrorReporter2.getInstance().logError("Unable to delete bookmarks", e);
		}
	}


	/**
	 * Gets the number of bookmarks on the device.
	 * @param context
	 * @return The number of bookmarks saved.
	 */
	public static int count(Context context)
	{
		return countRows(context, bookmarksUri);
	}
}
