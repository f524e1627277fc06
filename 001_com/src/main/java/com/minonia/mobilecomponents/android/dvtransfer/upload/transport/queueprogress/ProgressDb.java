package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.queueprogress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** This class helps open, create, and upgrade the database file. */
public class ProgressDb extends SQLiteOpenHelper {

  /** Columns for the progress table. */
  public interface ProgressColumns {

    String KEY_FILE_CHECKSUM = "file_checksum";

    String KEY_CONTENT_TOKEN = "content_token";

    String KEY_INDEX = "chunk_index";

    String TABLE_NAME = "chunkprogress";

    /**
     * The three columns in the same order as in the CREATE TABLE statement.
     */
    String[] ALL_COLUMNS = {KEY_FILE_CHECKSUM, KEY_CONTENT_TOKEN, KEY_INDEX};

    String[] CHECKSUM_COLUMNS = {KEY_FILE_CHECKSUM};
  }

  @Override
  public final void onCreate(SQLiteDatabase database) {
    // content_token is the primary key, so there is at most one row per token while one checksum
    // can span many rows. chunk_index is the only column that may be null.
    database.execSQL(
        "CREATE TABLE "
            + ProgressColumns.TABLE_NAME
            + " ("
            + ProgressColumns.KEY_FILE_CHECKSUM
            + " TEXT NOT NULL,"
            + ProgressColumns.KEY_CONTENT_TOKEN
            + " TEXT NOT NULL PRIMARY KEY, "
            + ProgressColumns.KEY_INDEX
            + " INTEGER "
            + ")");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    // Only the step from version 1 to 2 is handled, and any other pair leaves the schema
    // unchanged. Rows from version 1 are dropped, not copied.
    if (1 == oldVersion && 2 == newVersion) {
      // Version 1 kept its data in the "progress" table
      database.execSQL("DROP TABLE IF EXISTS progress");
      // Must stay identical to the statement in onCreate so that upgraded and newly created
      // databases share one schema.
      database.execSQL(
          "CREATE TABLE "
              + ProgressColumns.TABLE_NAME
              + " ("
              + ProgressColumns.KEY_FILE_CHECKSUM
              + " TEXT NOT NULL,"
              + ProgressColumns.KEY_CONTENT_TOKEN
              + " TEXT NOT NULL PRIMARY KEY, "
              + ProgressColumns.KEY_INDEX
              + " INTEGER "
              + ")");
    }
  }

  /**
   * @param context Context used to open or create the database.
   * @param name File name to be opened or created.
   * @param factory Cursor factory passed on to {@link SQLiteOpenHelper}.
   * @param version Version of the database.
   */
  public ProgressDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }
}
