/*
 * Opens user_profile.db at schema version 1 through SQLiteOpenHelper. On first open,
 * SQLiteOpenHelper calls onConfigure, then onCreate or onUpgrade as the stored version requires.
 * onCreate defines the single userprofile table, with user_id as a replacing primary key and five
 * NOT NULL text columns.
 */
package com.minonia.android.userprofilesdk.model.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserProfileDatabaseHelper
@Inject
/**
 * Instantiates a new User profile database helper.
 *
 * @param context      the context
 * @param log      the log
 */
constructor(context: Context, private var log: Log) : SQLiteOpenHelper(context,
        "user_profile.db", null, 1) {


    override fun onConfigure(db: SQLiteDatabase?) {
        // Write-ahead logging is enabled before the table is created or upgraded; when db is null,
        // the ?. call skips it.
        db?.enableWriteAheadLogging()
    }

    override fun onCreate(db: SQLiteDatabase) {
        log.d(TAG, "User profile DatabaseHelper onCreate called")
        db.execSQL("CREATE TABLE userprofile(user_id TEXT NOT NULL PRIMARY KEY ON CONFLICT REPLACE,'first_name' TEXT NOT NULL,'last_name' TEXT NOT NULL,'has_avatar_image' TEXT NOT NULL,'last_modified' TEXT NOT NULL,'hash_code' TEXT NOT NULL);")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        log.d(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data")
        // Only logs; the schema and the existing rows are left as they are.
        log.d(TAG, " Altering the Table")

    }

    /** @suppress */
    companion object {
        /**
         * The constant TAG.
         */
        private val TAG = UserProfileDatabaseHelper::class.java.simpleName
    }

}
