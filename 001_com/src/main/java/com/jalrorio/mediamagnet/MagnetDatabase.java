/*
 * Keeps the MediaMagnet.db SQLite store with four tables: a FileToBackup queue used for both
 * pending backups and pending deletions (told apart by FileStatus), a FileToRestore queue, a
 * KeyValue store whose values may be Blowfish-encrypted, and a FilesDownloadErrors table that is
 * only summarised and cleared here. open() must run first because every query uses the handle it
 * sets. Queue work follows add, then getNext, then mark, then delete: getNext returns the first
 * matching row, and that row keeps coming back until a mark call changes its status. Enum values
 * are stored as ordinals, so reordering BackupStatus or FileInfo.FileType changes the meaning of
 * rows already stored.
 */
package com.jalrorio.mediamagnet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MagnetDatabase extends SQLiteOpenHelper{

	/**
	 * Stored in FileStatus by ordinal; FilePrepareForBackUp is 0, which matches the column
	 * default, and FilePrepareForDelete is 3.
	 */
	public enum BackupStatus
	{
		FilePrepareForBackUp,
		FileBackedUp,
		FileBackingUp,
		FilePrepareForDelete,
		FileDeleted
	}

	private Context	context;
	/**
	 * Null until open() succeeds.
	 */
	private SQLiteDatabase database;

	MagnetDatabase(Context context)
	{
		// Version 6; onUpgrade has cases for old versions 1 through 5.
		super(context, "MediaMagnet.db", null, 6);

		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

		// FileErrorCode 4 keeps a pending row out of getNextFileToBackup; codes 0 and 1 are left
		// out of the error reports.
		db.execSQL("create table FileToBackup(" +
				"_id integer primary key autoincrement, " +
				"FilePath text not null, " +
				"FileSize  integer, " +
				"FileType  integer, " +
				"LastModifiedDate text, " +
				"TargetPath text, " +
				"FileStatus integer default 0,"+
				"FileErrorCode integer default 0" +
		");");


		// Key has no unique constraint; the put methods remove any existing row before inserting,
		// so each key keeps one row.
		db.execSQL("create table KeyValue(" +
				"Key text not null, " +
				"Value blob, " +
				"Encrypted integer default 0" +
		");");

		//restore is (targetpath, filetype, restored)
		db.execSQL("create table FileToRestore(" +
				"_id integer primary key autoincrement, " +
				"FileType  integer, " +
				"TargetPath text, " +
				"Restored integer default 0" +

		");");

		db.execSQL("create table FilesDownloadErrors(" +
				"_id integer primary key autoincrement, " +
				"FileType integer, " +
				"TargetPath text, " +
				"FileErrorCode integer default 0" +
		")");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Every known old version drops and recreates FilesDownloadErrors, losing its rows; the
		// other tables are left as they were.
		switch (oldVersion) {
			case 1:
			case 2:
			case 3:
			case 4:
				db.execSQL("DROP TABLE IF EXISTS FilesDownloadErrors");
				db.execSQL("create table FilesDownloadErrors(" +
						"_id integer primary key autoincrement, " +
						"FileType integer, " +
						"TargetPath text, " +
						"FileErrorCode integer default 0" +
				")");
				break;
			case 5:
				db.execSQL("DROP TABLE IF EXISTS FilesDownloadErrors");
				db.execSQL("create table FilesDownloadErrors(" +
						"_id integer primary key autoincrement, " +
						"FileType integer, " +
						"TargetPath text, " +
						"FileErrorCode integer default 0" +
				")");
				break;
			default:
				// Reached only if the version passed to super is raised without a matching case
				// here.
				throw new IllegalStateException("onUpgrade() with unknown oldVersion " + oldVersion);
		}
	}

	/**
	 * If getWritableDatabase throws, database keeps its previous value, which is null on the first
	 * call.
	 */
	public void open() {
		try {
			database = getWritableDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void closeDatabase() {
		database.close();
		close();
	}

	/**
	 * Sums every row whatever its status; the result is -1 on any exception, and an empty table
	 * gives a NULL sum, which the cursor reads as 0.
	 */
	public long getTotalSize() {
		long total = -1;
		try {
			String query = "select sum(FileSize) from FileToBackup ;";
			Cursor results = database.rawQuery(query, null);
			if (results.moveToFirst()) {
				total = results.getLong(0);
			}
			results.close();
		} catch (Exception e) {

		}

		return total;
	}

	/**
	 * Same as getTotalSize but limited to one type, compared by ordinal.
	 */
	public long getSizeByType(FileInfo.FileType type) {
		long total = -1;
		try {
			String query = "select sum(FileSize) from FileToBackup where FileType = " + type.ordinal() + ";";
			Cursor results = database.rawQuery(query, null);
			if (results.moveToFirst()) {
				total = results.getLong(0);
			}
			results.close();
		} catch (Exception e) {

		}
		return total;
	}

	/**
	 * A pending row with the same path makes this return false and leaves file.id unchanged. If
	 * that row has error code 4, the code is first reset to 0, so getNextFileToBackup can pick it
	 * up again. Otherwise file.id receives the new row id, or -1 on failure.
	 */
	public boolean addFileToBackup(MagnetFileInfo file)
	{
		boolean success = false;
		long id = -1;

		try {
			//check to see if this file already exists in list
			Cursor cursor = database.query("FileToBackup",
					new String[]{"_id", "FileErrorCode"},
					"FileStatus = " + BackupStatus.FilePrepareForBackUp.ordinal() + " AND FilePath = ?",
					new String[]{file.path},
					null, null, null, null);

			int rows = 0;
			if (cursor != null) {
				rows = cursor.getCount();
			}

			if (rows > 0)
			{
				cursor.moveToFirst();

				int errorCode = cursor.getInt(cursor.getColumnIndex("FileErrorCode"));
				long rowID = cursor.getLong(cursor.getColumnIndex("_id"));

				if(errorCode == 4) {
					try {
						ContentValues values = new ContentValues();
						values.put("FileErrorCode", 0);
						database.update("FileToBackup", values, "_id = ?", new String[]{String.valueOf(rowID)});
					}catch(SQLException e){
						e.printStackTrace();
					}
				}

				cursor.close();
				return false;
			} else {
				cursor.close();
			}

			ContentValues values = new ContentValues();

			values.put("FilePath", file.path);
			values.put("FileSize", file.fileSize);
			values.put("FileType", file.fileType.ordinal());
			// Stored as Date.toString() text, which parseStoredDate reads back.
			values.put("LastModifiedDate", file.lastModified.toString());
			values.put("TargetPath", file.targetPath);

			id = database.insert("FileToBackup", null, values);
		}
		catch (SQLException e) {
			e.printStackTrace();
			id = -1;
		}

		file.id = id;

		success = id != -1;

		return success;
	}


	/**
	 * Duplicates are checked only among rows pending deletion, so the same path can sit in the
	 * backup and delete queues at once.
	 */
	public boolean addFileToDelete(MagnetFileInfo file)
	{
		boolean success = false;
		long id = -1;

		try {
			Cursor cursor = database.query("FileToBackup",
					new String[]{"_id"},
					"FileStatus = " + BackupStatus.FilePrepareForDelete.ordinal() + " AND FilePath = ?",
					new String[]{file.path},
					null, null, null, null);

			int rows = 0;
			if (cursor != null) {
				rows = cursor.getCount();
				cursor.close();
			}

			if (rows > 0) {
				return false;
			}

			ContentValues values = new ContentValues();

			values.put("FilePath", file.path);
			values.put("FileSize", file.fileSize);
			values.put("FileType", file.fileType.ordinal());
			values.put("LastModifiedDate", file.lastModified.toString());
			values.put("TargetPath", file.targetPath);
			values.put("FileStatus", BackupStatus.FilePrepareForDelete.ordinal());

			id = database.insert("FileToBackup", null, values);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			id = -1;
		}

		file.id = id;

		success = id != -1;

		return success;
	}

	/**
	 * Duplicates are keyed on TargetPath among unrestored rows only; a restored row with the same
	 * target does not block a new one.
	 */
	public boolean addFileToRestore(MagnetFileInfo file)
	{
		boolean success = false;
		long id = -1;

		try {
			Cursor cursor = database.query("FileToRestore",
					new String[]{"_id"},
					"Restored = 0 AND TargetPath = ?",
					new String[]{file.targetPath},
					null, null, null, null);

			int rows = 0;
			if (cursor != null) {
				rows = cursor.getCount();
				cursor.close();
			}

			if (rows > 0) {
				return false;
			}

			ContentValues values = new ContentValues();

			values.put("TargetPath", file.targetPath);
			values.put("FileType", file.fileType.ordinal());

			id = database.insert("FileToRestore", null, values);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			id = -1;
		}

		file.id = id;

		success = id != -1;

		return success;
	}

	/**
	 * Takes the first pending row without error code 4, in SQLite's default order because there is
	 * no ORDER BY. The row is returned again on every call until markBackingUp or markBackedUp
	 * changes its status. The filter admits only FilePrepareForBackUp rows, so backedUp always
	 * comes out false.
	 */
	public MagnetFileInfo getNextFileToBackup()
	{
		MagnetFileInfo file = new MagnetFileInfo();

		Cursor cursor = this.database.query (
				"FileToBackup",
				new String[] {"_id", "FilePath", "FileSize", "FileType", "LastModifiedDate", "FileStatus", "TargetPath", },
				"FileStatus= " + BackupStatus.FilePrepareForBackUp.ordinal() + " AND FileErrorCode!= 4",
				null,
				null,
				null,
				null,
				null
		);

		if (cursor == null)
			return null;

		if (!cursor.moveToFirst())
		{
			cursor.close();
			return null;
		}

		file.id = cursor.getLong(cursor.getColumnIndex("_id"));
		file.path = cursor.getString(cursor.getColumnIndex("FilePath"));
		file.fileSize = cursor.getLong(cursor.getColumnIndex("FileSize"));
		int nFileType = cursor.getColumnIndex("FileType");
		// Maps the stored ordinal back to an enum value by index, which relies on
		// FileInfo.FileType keeping its order.
		file.fileType = FileInfo.FileType.values()[cursor.getInt(nFileType)];
		int nLastModified = cursor.getColumnIndex("LastModifiedDate");
		Date date = parseStoredDate(cursor.getString(nLastModified));
		file.lastModified = date;
		int nBackup = cursor.getColumnIndex("FileStatus");
		int nStatus = cursor.getInt(nBackup);
		file.backedUp = nStatus == BackupStatus.FileBackedUp.ordinal();
		file.targetPath = cursor.getString(cursor.getColumnIndex("TargetPath"));
		file.accessblePath = file.path;
		cursor.close();
		return file;
	}

	/**
	 * Unlike the backup queue, this applies no error-code filter; the row keeps being returned
	 * until markDeleted or deleteFilesToDelete.
	 */
	public MagnetFileInfo getNextFileToDelete()
	{
		MagnetFileInfo file = new MagnetFileInfo();

		Cursor cursor = this.database.query (
				"FileToBackup",
				new String[] {"_id", "FilePath", "FileSize", "FileType", "LastModifiedDate", "FileStatus", "TargetPath", },
				"FileStatus= " + BackupStatus.FilePrepareForDelete.ordinal() ,
				null,
				null,
				null,
				null,
				null
		);

		if (cursor == null)
			return null;

		if (!cursor.moveToFirst())
		{
			cursor.close();
			return null;
		}

		file.id = cursor.getLong(cursor.getColumnIndex("_id"));
		file.path = cursor.getString(cursor.getColumnIndex("FilePath"));
		file.fileSize = cursor.getLong(cursor.getColumnIndex("FileSize"));
		int nFileType = cursor.getColumnIndex("FileType");
		file.fileType = FileInfo.FileType.values()[cursor.getInt(nFileType)];
		int nLastModified = cursor.getColumnIndex("LastModifiedDate");
		Date date = parseStoredDate(cursor.getString(nLastModified));
		file.lastModified = date;
		cursor.getColumnIndex("FileStatus");
		file.backedUp = false;
		file.targetPath = cursor.getString(cursor.getColumnIndex("TargetPath"));
		file.accessblePath = file.path;
		cursor.close();
		return file;
	}

	/**
	 * backedUp here carries the Restored flag; the filter admits only rows with Restored 0, so it
	 * is false.
	 */
	public MagnetFileInfo getNextFileToRestore()
	{
		MagnetFileInfo file = new MagnetFileInfo();

		Cursor cursor = this.database.query (
				"FileToRestore",
				new String[] {"_id", "TargetPath", "FileType", "Restored"},
				"Restored= 0"  ,
				null,
				null,
				null,
				null,
				null
		);

		if (cursor == null)
			return null;

		if (!cursor.moveToFirst())
		{
			cursor.close();
			return null;
		}

		file.id = cursor.getLong(cursor.getColumnIndex("_id"));
		file.targetPath = cursor.getString(cursor.getColumnIndex("TargetPath"));
		int nFileType = cursor.getColumnIndex("FileType");
		file.fileType = FileInfo.FileType.values()[cursor.getInt(nFileType)];
		file.backedUp = cursor.getInt(cursor.getColumnIndex("Restored")) == 1;

		cursor.close();
		return file;
	}

	/**
	 * Counts pending rows whatever their error code, so it can be larger than what
	 * getNextFileToBackup will hand out: for example, 3 pending rows with one at code 4 count 3,
	 * but only 2 are served.
	 */
	public int countFilesToBackup()
	{
		int result = 0;

		Cursor cursor = this.database.query(
				"FileToBackup",
				new String[] {"_id"},
				"FileStatus= " + BackupStatus.FilePrepareForBackUp.ordinal(),
				null,
				null,
				null,
				null,
				null
		);

		if (cursor != null)
		{
			result = cursor.getCount();
			cursor.close();
		}

		return result;
	}

	public int countFilesToBackupByType(FileInfo.FileType type)
	{
		int result = 0;

		Cursor cursor = this.database.query(
				"FileToBackup",
				new String[] {"_id"},
				"FileStatus= " + BackupStatus.FilePrepareForBackUp.ordinal() + " AND FileType=" + type.ordinal(),
				null,
				null,
				null,
				null,
				null
		);

		if (cursor != null)
		{
			result = cursor.getCount();
			cursor.close();
		}

		return result;
	}

	public int countFilesToDelete()
	{
		int result = 0;

		Cursor cursor = this.database.query(
				"FileToBackup",
				new String[] {"_id"},
				"FileStatus= " + BackupStatus.FilePrepareForDelete.ordinal(),
				null,
				null,
				null,
				null,
				null
		);

		if (cursor != null)
		{
			result = cursor.getCount();
			cursor.close();
		}


		return result;
	}

	/**
	 * Moves the row to FileBackedUp and stores the error code; it is true only when exactly one
	 * row with file.id was updated.
	 */
	public boolean markBackedUp(MagnetFileInfo file, int error)
	{
		int result = 0;
		ContentValues values;
		try {
			values = new ContentValues();

			values.put("FileStatus", BackupStatus.FileBackedUp.ordinal());
			values.put("FileErrorCode", error);

			result = database.update("FileToBackup", values, "_id = ?", new String[]{String.valueOf(file.id)});
		}catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}

		return result == 1;
	}

	/**
	 * Takes the row out of the pending queue without touching its error code.
	 */
	public boolean markBackingUp(MagnetFileInfo file)
	{
		int result = 0;
		ContentValues values;
		try {
			values = new ContentValues();

			values.put("FileStatus", BackupStatus.FileBackingUp.ordinal());

			result = database.update("FileToBackup", values, "_id = ?", new String[]{String.valueOf(file.id)});
		}catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}

		return result == 1;
	}

	/**
	 * FileDeleted rows are not matched by deleteFilesToDelete, which removes only rows still at
	 * FilePrepareForDelete.
	 */
	public boolean markDeleted(MagnetFileInfo file)
	{
		int result = 0;
		ContentValues values;
		try {
			values = new ContentValues();

			values.put("FileStatus", BackupStatus.FileDeleted.ordinal());

			result = database.update("FileToBackup", values, "_id = ?", new String[]{String.valueOf(file.id)});
		}catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}

		return result == 1;
	}

	public boolean markRestored(MagnetFileInfo file)
	{
		int result = 0;
		ContentValues values;
		try {
			values = new ContentValues();
			values.put("Restored", 1);
			result = database.update("FileToRestore", values, "_id = ?", new String[]{String.valueOf(file.id)});
		}catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}
		return result == 1;
	}

	/**
	 * Removes FileBackedUp rows only; in-progress and deleted rows stay. It returns false both
	 * when nothing matched and on error.
	 */
	public boolean deleteBackedUpFiles()
	{
		int result = 0;

		try {
			result = database.delete("FileToBackup", "FileStatus = " + BackupStatus.FileBackedUp.ordinal(), null);
		}catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}
		return result > 0;
	}

	/**
	 * A where clause of "1" matches every row. The result is true even when the delete throws.
	 */
	public boolean clearDownloadErrors()
	{
		try{
			database.delete("FilesDownloadErrors", "1", null);
		}catch(SQLException e){
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Rows already in progress, backed up or queued for deletion are kept.
	 */
	public boolean deletePendingBackupFiles()
	{
		int result = 0;

		try {
			result = database.delete("FileToBackup", "FileStatus = " + BackupStatus.FilePrepareForBackUp.ordinal(), null);
		}catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}
		return result > 0;
	}

	/**
	 * Limited to one type's pending rows; rows of other types and statuses are kept.
	 */
	public boolean deletePendingBackupByType(FileInfo.FileType type )
	{
		int result = 0;

		try {

			result = database.delete("FileToBackup", "FileType = " + type.ordinal() + " AND FileStatus = " + BackupStatus.FilePrepareForBackUp.ordinal(), null);
		}catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}
		return result > 0;
	}

	/**
	 * Clearing the code on pending rows of the type lets rows held back at code 4 reach
	 * getNextFileToBackup again.
	 */
	public boolean resetNetworkErrorsByType(FileInfo.FileType type){
		int result = 0;
		try{
			ContentValues values = new ContentValues();
			values.put("FileErrorCode", 0);
			result = database.update("FileToBackup", values, "FileType = " + type.ordinal() + " AND FileStatus = " + BackupStatus.FilePrepareForBackUp.ordinal(), null);
		}catch(SQLException e){
			e.printStackTrace();
			result = 0;
		}
		String message = "updating network error backup rows for type " + type + " updated " + result + " rows";
		return result > 0;
	}

	public boolean deleteRestoreFilesByType(FileInfo.FileType type)
	{
		int result = 0;
		try {

			result = database.delete("FileToRestore", "FileType = " + type.ordinal(), null);
		}catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}
		return result > 0;
	}

	/**
	 * A null where clause deletes every row, restored or not.
	 */
	public boolean deleteAllRestoreFiles()
	{
		int result = 0;

		try {
			result = database.delete("FileToRestore", null, null);
		} catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}
		return result > 0;
	}

	public boolean deleteFilesToDelete()
	{
		int result = 0;

		try {
			result = database.delete("FileToBackup", "FileStatus = " + BackupStatus.FilePrepareForDelete.ordinal(), null);
		} catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}
		return result > 0;
	}

	/**
	 * Drops every backup and delete row. The schema must stay identical to the one in onCreate.
	 */
	public void recreateFileToBackupTable() {
		database.execSQL("DROP TABLE IF EXISTS FileToBackup");
		database.execSQL("create table FileToBackup(" +
				"_id integer primary key autoincrement, " +
				"FilePath text not null, " +
				"FileSize  integer, " +
				"FileType  integer, " +
				"LastModifiedDate text, " +
				"TargetPath text, " +
				"FileStatus integer default 0,"+
				"FileErrorCode integer default 0" +
		");");

	}

	/**
	 * Works as a replace: an existing key is removed first, and if that removal fails nothing is
	 * inserted and false is returned. Encrypted set to 1 tells getValue to decrypt.
	 */
	protected boolean putEncryptedValue(String key, String value)
	{
		boolean result = false;

		if (!hasKey(key) || removeKey(key))
		{
			long id = -1;
			try {
				ContentValues values = new ContentValues();
				values.put("Key", key);
				values.put("Value", encrypt(value));
				values.put("Encrypted", 1);
				id = database.insert("KeyValue", null, values);
			} catch(SQLException e) {
				e.printStackTrace();
				id = -1;
			}
			if (id != -1)
				result = true;
		}

		return result;

	}

	/**
	 * The bytes use the platform default charset, which getValue also uses when it decodes the
	 * value with new String(blob).
	 */
	protected boolean putPlainValue(String key, String value)
	{
		boolean result = false;

		if (!hasKey(key) || removeKey(key)) {
			long id = -1;

			try {
				ContentValues values = new ContentValues();
				values.put("Key", key);
				values.put("Value", value.getBytes());
				values.put("Encrypted", 0);
				id = database.insert("KeyValue", null, values);
			} catch(SQLException e) {
				e.printStackTrace();
				id = -1;
			}
			if (id != -1)
				result = true;
		}

		return result;
	}

	/**
	 * Returns "" when the key is absent, and reads only the first matching row.
	 */
	protected String getValue(String key)
	{
		String result = "";

		Cursor cursor = this.database.query(
				"KeyValue",
				new String[] {"Key", "Value", "Encrypted"},
				"Key=?",
				new String[] {key},
				null,
				null,
				null,
				null
		);

		if (cursor == null)
			return result;

		if (!cursor.moveToFirst())
		{
			cursor.close();
			return result;
		}

		int encrypted = cursor.getInt(cursor.getColumnIndex("Encrypted"));
		byte[] blob = cursor.getBlob(cursor.getColumnIndex("Value"));

		if (encrypted == 1)
		{
			result = decrypt(blob);
		}
		else
		{
			result = new String(blob);
		}

		cursor.close();

		return result;
	}

	/**
	 * Deletes every row with this key and is true if at least one went.
	 */
	protected boolean removeKey(String key)
	{
		int result = 0;

		try {
			result = database.delete("KeyValue", "Key = ?", new String[]{key});
		} catch(SQLException e) {
			e.printStackTrace();
			result = 0;
		}
		return result > 0;
	}

	protected boolean hasKey(String key)
	{
		boolean result = false;

		Cursor cursor = this.database.query
				(
						"KeyValue",
						new String[]{"Key", "Value"},
						"Key=?",
						new String[]{key},
						null,
						null,
						null,
						null
				);

		if (cursor != null)
		{
			int rows = cursor.getCount();
			cursor.close();

			if (rows > 0)
				result = true;
		}

		return result;
	}

    /**
     * Uses the provider's default Blowfish mode and padding with a fixed key; decrypt builds the
     * same key and cipher, so the two stay paired. It returns null if the cipher fails.
     */
    private byte[] encrypt(String value) {
        try {
            SecretKeySpec key = new SecretKeySpec("YOUR_BLOWFISH_KEY".getBytes(), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(value.getBytes());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }


    private String decrypt(byte[] value) {
        try {
            SecretKeySpec key = new SecretKeySpec("YOUR_BLOWFISH_KEY".getBytes(), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(value));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

	// LastModifiedDate holds Date.toString() text; unparseable text yields the epoch.
	private static Date parseStoredDate(String text) {
		try {
			// Locale.US matches the English day and month names that Date.toString() writes.
			return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
		} catch (ParseException e) {
			return new Date(0);
		}
	}

	//Lists the backup errors of one file type,
	//not including codes of 0 and 1
	public StringBuilder getBackupErrorDetails(FileInfo.FileType type) {
		// Null only if the query returns no cursor; with no matching rows it is an empty builder.
		StringBuilder errorDetails = null;

		Cursor cursor = this.database.query (
				"FileToBackup",
				new String[] {"_id", "FilePath", "FileErrorCode",},
				"FileErrorCode!= 0 AND FileErrorCode!= 1 AND FileType = " + type.ordinal(),
				null,
				null,
				null,
				null,
				null
		);

		if(cursor != null) {
			errorDetails = new StringBuilder();
			String filePath;
			int errorCode;

			// The cursor starts before the first row, so moveToNext visits every row.
			while(cursor.moveToNext()) {
				cursor.getColumnIndex("_id");

				filePath = cursor.getString(cursor.getColumnIndex("FilePath"));
				errorDetails.append(filePath);
				errorDetails.append(": ");

				errorCode = cursor.getInt(cursor.getColumnIndex("FileErrorCode"));
				// Each row adds a line of the form "path: message", with the message loaded from
				// the context.
				ErrorStatus errorStatus = ErrorStatus.fromInt(errorCode);
				errorStatus.loadMessage(context);
				errorDetails.append(errorStatus.msg);
				errorDetails.append("\n");
			}
			cursor.close();
		}

		return errorDetails;
	}

	/**
	 * Groups all types by error code. For example, two rows at code 3 and one at code 5 give
	 * "2|msg3|1|msg5|", a pipe after every field.
	 */
	public StringBuilder getBackupErrorSummary() {
		StringBuilder errorSummary = null;

		Cursor cursor = this.database.query (
				"FileToBackup",
				new String [] {"FileErrorCode", "count(*) as ERROR_COUNT"},
				null,
				null,
				"FileErrorCode",
				"FileErrorCode!= 0 AND FileErrorCode!= 1",
				null
		);

		if(cursor != null) {
			errorSummary = new StringBuilder();
			while(cursor.moveToNext()) {
				errorSummary.append(cursor.getString(cursor.getColumnIndex("ERROR_COUNT")));
				errorSummary.append("|");

				ErrorStatus errorStatus = ErrorStatus.fromInt(cursor.getInt(cursor.getColumnIndex("FileErrorCode")));
				errorStatus.loadMessage(context);
				errorSummary.append(errorStatus.msg);
				errorSummary.append("|");
			}
			cursor.close();
		}

		return errorSummary;
	}

	/**
	 * Same format as getBackupErrorSummary, but counted over FilesDownloadErrors.
	 */
	public StringBuilder getDownloadErrorSummary() {
		StringBuilder errorSummary = null;

		Cursor cursor = this.database.query (
				"FilesDownloadErrors",
				new String [] {"FileErrorCode", "count(*) as ERROR_COUNT"},
				null,
				null,
				"FileErrorCode",
				"FileErrorCode!= 0 AND FileErrorCode!= 1",
				null
		);

		if(cursor != null) {
			errorSummary = new StringBuilder();
			while(cursor.moveToNext()) {
				errorSummary.append(cursor.getString(cursor.getColumnIndex("ERROR_COUNT")));
				errorSummary.append("|");

				ErrorStatus errorStatus = ErrorStatus.fromInt(cursor.getInt(cursor.getColumnIndex("FileErrorCode")));
				errorStatus.loadMessage(context);
				errorSummary.append(errorStatus.msg);
				errorSummary.append("|");
			}
			cursor.close();
		}

		return errorSummary;
	}
}
