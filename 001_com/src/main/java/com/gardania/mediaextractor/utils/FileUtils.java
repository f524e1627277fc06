package com.gardania.mediaextractor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The Class FileUtils.
 */
public class FileUtils {

	/**
	 * Check external storage.
	 * 
	 * @return true, if successful
	 */
	public static boolean isExternalStorageMounted() {
		// A NullPointerException is reported as not mounted.
		try {
			String state = Environment.getExternalStorageState();

			return Environment.MEDIA_MOUNTED.equals(state);
		} catch (NullPointerException e) {
		}
		return false;
	}

	/**
	 * Gets the external storage directory.
	 * 
	 * @return the external storage directory
	 */
	public static File getExternalStorageDir() {
		if (isExternalStorageMounted()) {
			return Environment.getExternalStorageDirectory();
		}
		return null;
	}

	/**
	 * Finds a directory that can be used to store cache data. If external
	 * storage available, will attempt to use that.
	 * 
	 * @param context
	 *            the context
	 * @return a path to store cache data.
	 */
	public static String getCachePath(Context context) {
		File ext = null;
		// Uses the external cache when it is available, otherwise the internal cache. The returned
		// path always ends with a separator.
		if (isExternalStorageMounted()) {
			ext = context.getExternalCacheDir();

			if (ext == null) {
				ext = context.getCacheDir();
			}
		} else {
			ext = context.getCacheDir();
		}

		ext.mkdirs();

		return ext.getAbsolutePath() + File.separator;
	}

	/**
	 * Delete file at path.
	 * 
	 * @param path
	 *            absolute path of file to delete.
	 */

	public static void deleteFile(String path) {
		// A missing file is a no-op, and delete failures are ignored.
		try {
			File f = new File(path);
			if (f.exists()) {
				f.delete();
			}
		} catch (Exception e) {

		}
	}
}
