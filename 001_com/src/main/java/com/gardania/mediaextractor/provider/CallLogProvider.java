/*
 * Backs up and restores the device call log. scanInto queries every call log row, maps each into a
 * Details record and hands records to a BackupHandler in batches of 10 while reporting progress;
 * saveItems takes such records back and inserts each one whose name, number, duration, date and
 * type do not already match an existing row. Both directions rely on the same field mapping: title
 * holds the cached name, artist the number, album a formatted duration, genre the raw date string,
 * trackNumber the call type and url the row id.
 */
package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.model.Details;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Class to scan and save Call logs
 */
public class CallLogProvider extends BaseProvider {
    private String[] projection = new String[]{
            CallLog.Calls._ID,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_NUMBER_LABEL,
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
    };

    private Uri callLogUri = CallLog.Calls.CONTENT_URI;

    private String sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;

    public CallLogProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
        super (context, type, listener, excludedPaths);
    }

    public static String getPermission() {
        return Manifest.permission.READ_CALL_LOG;
    }

    @Override
    public Object scan(Date since) {
        return null;
    }

    @Override
    public int saveItems(Object items) {
        // i doubles as the return value: it counts records walked, including duplicates skipped,
        // and stops at the first exception or when cancelled.
        int i = 0;
        try {
            String[] callProjection = new String[]{
                    CallLog.Calls.NUMBER,
            };

            Vector<Details> callLogRecords = (Vector<Details>) items;
            for (; i < callLogRecords.size() && !cancelled; i++) {
                Details record = callLogRecords.get(i);

                // scanInto formatted the duration from seconds times 1000, so the parsed value is
                // divided by 1000 to get back to the seconds the call log stores.
                long dur = (DateUtils2.parseDuration(record.album)) / 1000;
                Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, callProjection,
                        CallLog.Calls.CACHED_NAME + "=? and "
                                + CallLog.Calls.NUMBER + "=? and "
                                + CallLog.Calls.DURATION + "=? and "
                                + CallLog.Calls.DATE + "=? and "
                                + CallLog.Calls.TYPE + "=?",
                        new String[]{
                                record.title,
                                record.artist,
                                "" + dur,
                                record.genre,
                                "" + record.trackNumber
                        }, null);

                // insert only records that are not already present
                try {
                // An empty result means no identical entry exists; the inserted call is marked
                // NEW.
                if (!cursor.moveToFirst()) {

                    ContentValues values = new ContentValues();
                    values.put(CallLog.Calls.CACHED_NAME, record.title);
                    values.put(CallLog.Calls.NUMBER, record.artist);
                    values.put(CallLog.Calls.DURATION, dur);
                    values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
                    values.put(CallLog.Calls.DATE, record.genre);
                    values.put(CallLog.Calls.TYPE, record.trackNumber);
                    values.put(CallLog.Calls.NEW, 1);
                    context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
                }
                } finally {
                    cursor.close();
                }
            }
        }
        catch (Exception e) {
            // A null or non-Vector argument also lands here, leaving i at 0.
            listener.reportError("Saving calllogs failed", e);
            e.printStackTrace();
        }

        return i;
    }

    @Override
    public long countItems(Object items) {
        Vector<Details> callLogRecords = (Vector<Details>) items;
        return (callLogRecords != null) ? callLogRecords.size() : 0;
    }

	@Override
	public long scanInto(BackupHandler db) {
		// Without a handler nothing is queried or written and 0 is returned.
		if (db == null) {
            return 0;
		}
		final String xmlPath = db.preparePath(fileType);
		long extractedCount = 0;
        Vector<Details> callLogRecords = new Vector<Details>();
		Cursor cursor = null;

		try {
			DebugLog.logDebug("CallLogProvider", "CallLog Files extracting...");
			cursor = context.getContentResolver().query(callLogUri,
					projection, null, null, sortOrder);
			int idCol = cursor.getColumnIndex(CallLog.Calls._ID);
			int nameCol = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
			int labelCol = cursor
					.getColumnIndex(CallLog.Calls.CACHED_NUMBER_LABEL);
			int numberCol = cursor.getColumnIndex(CallLog.Calls.NUMBER);
			int dateCol = cursor.getColumnIndex(CallLog.Calls.DATE);
			int durationCol = cursor.getColumnIndex(CallLog.Calls.DURATION);
			int qualifierCol = cursor.getColumnIndex(CallLog.Calls.TYPE);

			if (cursor != null) {
				// cancelled is tested after moveToNext, so cancelling stops before the next row is
				// processed.
				while (cursor.moveToNext() && !cancelled) {
					if (extractedCount == 0) {
						// Runs once before the first row and reports the cursor's total
						// row count.
						int callLogCount = cursor.getCount();
						listener.ExtractStarted(fileType, callLogCount);
					}
					String url = cursor.getString(idCol);
					String name = cursor.getString(nameCol);

					cursor.getString(labelCol);

					String number = cursor.getString(numberCol);
					String date = cursor.getString(dateCol);
					
					long dur = cursor.getLong(durationCol);
					// The call log gives seconds; multiplying by 1000 gives the milliseconds
					// passed to formatDuration, which saveItems undoes after parsing.
					String duration = DateUtils2.formatDuration(dur * 1000);

					int qualifier = cursor.getInt(qualifierCol);

					if (name == null) {
						name = "No Name";
					}

					Details record = new Details();
					record.url = url;
					record.title = name;
					record.album = duration;
					record.genre = date;
					record.trackNumber = qualifier;
					record.artist = number;

					callLogRecords.add(record);

					extractedCount ++;
					
					// Every 10th record flushes the batch to xmlPath and starts a new Vector, so
					// the list never holds more than 10; with a null listener no batch is written
					// here.
					if (listener != null && callLogRecords.size() % 10 == 0) {
						db.writeToFile(callLogRecords, xmlPath);
						listener.ExtractProgress(fileType, 10);
						callLogRecords = new Vector<Details>();
					}
					
				}
			}
			DebugLog.logDebug("CallLogProvider", "CallLog Files extracted");
		} catch (Exception e) {
			listener.reportError("Error fetching CallLog", e);
			e.printStackTrace();
			DebugLog.logDebug("CallLogProvider",
					"Error while CallLog Files fetching");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			// write whatever is left over from the batches of 10
			int remainder = callLogRecords.size() % 10;
			// After flushing, the list holds fewer than 10, so remainder equals its size: 23 rows
			// give writes at 10 and 20 in the loop and a final write of 3 here. With no rows at
			// all, an empty list is still written and progress 0 reported.
			if (listener != null
					&& (remainder != 0 || extractedCount == 0)) {
				db.writeToFile(callLogRecords, xmlPath);
				listener.ExtractProgress(fileType, remainder);
			}
		}

		// A cancelled scan reports 0 even though earlier batches were already written to the file.
		if (cancelled) {
			extractedCount = 0;
		}
		
		return extractedCount;
	}
}
