/*
 * Lists audio files known to the MediaStore external audio table, optionally only those modified
 * after a date, as FileInfo records with size, modification time, artist, album and a
 * root-relative target path. Rows whose path is excluded or under no storage root are dropped.
 * Progress reaches the listener in steps of 10 plus a final remainder, and a cancelled scan
 * returns null instead of the list.
 */
package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.MediaColumns;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Class to scan audio
 * 
 */

public class MusicProvider extends BaseProvider {

	private String[] projection = new String[] { MediaColumns.DATA,
			MediaColumns.SIZE, AudioColumns.ARTIST, AudioColumns.ALBUM,
			MediaColumns.DATE_MODIFIED };
	/**
	 * Strictly greater than, unlike the at-or-after test DocumentProvider applies to files.
	 */
	private String dateSelection = MediaColumns.DATE_MODIFIED + " >?";
	Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

	public MusicProvider(Context context, FileInfo.FileType type,
			MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	public static String getPermission() {
		return Manifest.permission.READ_EXTERNAL_STORAGE;
	}

	@Override
	public Object scan(Date since) {

		Vector<FileInfo> audios = new Vector<FileInfo>();
		Cursor cursor = null;
		long extractedCount = 0;

		try {
			DebugLog.logDebug("AudioProvider", "Audio Files extracting...");
			long sinceSeconds = 0;
			if (since != null) {
				sinceSeconds = DateUtils2.toUnixSeconds(since);
			}
			// A null date converts to 0 here and queries every row without a selection.
			if (sinceSeconds == 0) {
				cursor = context.getContentResolver().query(contentUri,
						projection, null, null, null);
			} else {
				cursor = context.getContentResolver().query(
						contentUri,
						projection,
						dateSelection,
						new String[] { String.valueOf(sinceSeconds) }, null);
			}

			// An empty cursor skips the loop; the finally block then still reports progress 0.
			if (cursor.moveToFirst()) {

				// Indices follow the projection order, so reordering projection means updating
				// these positions.
				int dataCol = cursor.getColumnIndex(projection[0]);
				int sizeCol = cursor.getColumnIndex(projection[1]);
				int modifiedCol = cursor.getColumnIndex(projection[4]);
				int artistCol = cursor.getColumnIndex(projection[2]);
				int albumCol = cursor.getColumnIndex(projection[3]);

				do {
					FileInfo audio = new FileInfo();
					audio.fileType = fileType;
					audio.path = cursor.getString(dataCol);
					if (audio.path == null) {
						// continue in a do-while jumps to the loop condition, so the cursor still
						// advances past rows with no path.
						continue;
					}
					audio.fileSize = cursor.getLong(sizeCol);
					audio.lastModified = DateUtils2.normalizeLocalDate(cursor
							.getLong(modifiedCol));
					// set to "" instead of <unknown>
					audio.artistName = (cursor.getString(artistCol) != null && cursor
							.getString(artistCol).equalsIgnoreCase("<unknown>")) ? ""
							: cursor.getString(artistCol);
					audio.albumName = (cursor.getString(albumCol) != null && cursor
							.getString(albumCol).equalsIgnoreCase("<unknown>")) ? ""
							: cursor.getString(albumCol);

					if (!isExcluded(audio.path)) {
						String specificPath = getSpecificPath(audio.path);
						if (specificPath != null) {
							audio.targetPath = specificPath;
							audios.add(audio);

							extractedCount += 1;
						}
					}

					// extractedCount is reset after each step of 10, so it counts only items not
					// yet reported.
					if (extractedCount > 0 && extractedCount % 10 == 0) {
						if (listener != null) {
							listener.ExtractProgress(fileType, 10);
							extractedCount = 0;
						}
					}

				} while (cursor.moveToNext() && !cancelled);
				DebugLog.logDebug("AudioProvider", "Audio Files extracted...");
			}
		} catch (Exception e) {
			listener.reportError("Error fetching audio files", e);
			e.printStackTrace();
			DebugLog.logDebug("AudioProvider", "error while fetching audio files");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

			// Reports the items left since the last step; with 23 kept files the listener receives
			// 10, 10 and then 3.
			long remainder = (extractedCount % 10);
			if (listener != null
					&& (remainder != 0 || extractedCount == 0)) {
				listener.ExtractProgress(fileType, remainder);
			}
		}

		if (!cancelled) {
			return audios;
		} else {
			return null;
		}
	}

	@Override
	public int saveItems(Object items) {
		// No implementation as of now
		return 0;
	}

	@Override
	public long scanInto(BackupHandler db) {
		return 0;
	}

}
