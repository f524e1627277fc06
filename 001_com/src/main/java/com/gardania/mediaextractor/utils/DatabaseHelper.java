/*
 * Keeps one shared SQLite database, the file ExtractorLibrary.sqlite in the app's files directory,
 * seeded from a raw resource on first use. The constructor stores the context and path in static
 * fields and copies the resource if the file is missing. It must therefore run before the static
 * openDatabase, which reads that path. openDatabase and closeDatabase share a counter: each open
 * raises it, each close lowers it, and the handle is closed only when it returns to zero.
 */
package com.gardania.mediaextractor.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gardania.mediaextractor.ResourceIds.Misc;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The Class DatabaseHelper.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static String databasePath;
	private static Context appContext;
	private static SQLiteDatabase database;
	private static int databaseVersion = 1;
	static int openCount = 0;

	public DatabaseHelper(Context context) {
		// The version stays 1 and onCreate and onUpgrade are empty, so the schema comes only from
		// the copied file.
		super(context, "ExtractorLibrary.sqlite", null, databaseVersion);
		appContext = context.getApplicationContext();

		if (appContext.getFilesDir() != null) {
			String v = "getfilesdir returns " + appContext.getFilesDir();
		}

		databasePath = appContext.getFilesDir().toString()
				+ "/ExtractorLibrary.sqlite";
		String v = "DATABASE_PATH is " + databasePath;

		ensureDatabase();
	}

	public void ensureDatabase() {
		try {
			if (!databaseExists()) {
				this.copyDatabaseFromRaw();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	private boolean databaseExists() {
		File dbFile = new File(databasePath);
		return dbFile.exists();
	}

	public static synchronized SQLiteDatabase openDatabase() throws SQLException {
		openCount++;
		try {
			if (database == null) {
				// CREATE_IF_NECESSARY makes a missing file yield a new empty database. Any
				// exception is printed, and the previous handle, possibly null or closed, is
				// returned.
				database = SQLiteDatabase.openDatabase(databasePath, null,
						SQLiteDatabase.CREATE_IF_NECESSARY);
			} else {
				if (!database.isOpen()) {
					database = SQLiteDatabase
							.openDatabase(databasePath, null,
									SQLiteDatabase.CREATE_IF_NECESSARY);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return database;
	}
	
	public static synchronized void closeDatabase() {
		openCount--;
		if (database != null && openCount == 0) {
			database.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean copyDatabaseFromRaw() {
		boolean result = false;
		boolean copied = false;

		try {
			// Opening and closing the file serves as an existence probe; any exception means the
			// resource must be copied.
			appContext.openFileInput("ExtractorLibrary.sqlite").close();
			copied = true;
		} catch (Exception e) {
		}

		if (!copied) {
			try {
				InputStream input = appContext.getResources().openRawResource(
						Misc.miscValue);
				OutputStream output = appContext.openFileOutput("ExtractorLibrary.sqlite",
						Context.MODE_PRIVATE);
				byte[] buffer = new byte[4096];
				int length;

				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				while ((length = input.read(buffer)) >= 0) {
					output.write(buffer, 0, length);
				}

				input.close();
				output.close();
				// This open has no paired close here, so openCount stays raised by one and the
				// shared handle remains open across later open/close pairs.
				openDatabase();
				result = true;
				return result;
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}
		} else {
			openDatabase();
			result = true;
		}

		return result;
	}
}
