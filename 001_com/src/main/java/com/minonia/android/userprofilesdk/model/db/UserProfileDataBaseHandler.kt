/*
 * Reads and writes rows of the userprofile table, one row per user_id. Every DAO method is
 * synchronized on this singleton, opens a database from the helper and closes it before returning.
 * saveUserProfile and updateUserProfile both insert a full row built by toContentValues, relying
 * on the table's replacing primary key to overwrite an existing user. insertUserProfile only
 * changes the name columns of a row that already exists.
 */
package com.minonia.android.userprofilesdk.model.db

import android.content.ContentValues
import com.minonia.android.userprofilesdk.model.data.UserProfileData
import com.minonia.android.userprofilesdk.model.data.UserProfileDataModel
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The type User profile data base handler.
 */
@Singleton
class UserProfileDataBaseHandler
/**
 * Instantiates a new User profile data base handler.
 *
 * @param userProfileDatabaseHelper the user profile database helper
 */
@Inject constructor(userProfileDatabaseHelper: UserProfileDatabaseHelper, private var log: Log) : UserProfileDAO {
    private val databaseHelper: UserProfileDatabaseHelper = userProfileDatabaseHelper

    @Synchronized
    override fun getUserProfile(
            lcid: String
    ): UserProfileDataModel? {
        var file: UserProfileDataModel? = null
        val db = databaseHelper.readableDatabase
        // A null projection selects every column, so the positional reads below follow the CREATE
        // TABLE order: user_id, first_name, last_name, has_avatar_image, last_modified, hash_code.
        val cursor = db.query("userprofile", null, "user_id=?",  arrayOf(lcid), null, null, null, null)
        // With user_id as the primary key at most one row matches; when none does, the method
        // returns null.
        if (cursor.moveToFirst()) {
            var hasAvatarImageString = cursor.getString(3)
            // Null stays null; "1" or "true", ignoring case, becomes true; any other text becomes false.
            var hasAvatarImage : Boolean? = null
            if (hasAvatarImageString != null) {
                hasAvatarImage = hasAvatarImageString == "1" || hasAvatarImageString.toBoolean()
            }

            file = UserProfileDataModel(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), hasAvatarImage, cursor.getString(4), cursor.getString(5)
            )
        }
        cursor.close()
        db.close()
        return file
    }


    @Synchronized
    override fun insertUserProfile(userLcid: String,
                                   firstName: String,
                                   lastName: String) {
        val db = databaseHelper.writableDatabase
        val values = ContentValues()
        values.put("first_name", firstName)
        values.put("last_name", lastName)

        // Only the two name columns change. If no row has this user_id, nothing is written and
        // only the debug log records it.
        val rows = db.update("userprofile", values, "user_id=?",  arrayOf(userLcid))

        if (rows >= 1) {
            log.d(TAG, " Profile with $userLcid update successfully")
        } else {
            log.d(TAG, " Profile $userLcid Not updated")
        }

        db.close()
    }

    @Synchronized
    override fun saveUserProfile(userProfileDataModel: UserProfileData) {
        val db = databaseHelper.writableDatabase
        // Because user_id is declared PRIMARY KEY ON CONFLICT REPLACE, inserting an existing user
        // replaces the whole row instead of failing.
        db.insert("userprofile", null, toContentValues(userProfileDataModel))
        db.close()
    }

    @Synchronized
    override fun updateUserProfile(userLcid: String,
                                   firstName: String,
                                   lastName: String) {
        // Builds a fresh row with hasAvatarImage false and empty last_modified and hash_code. For
        // example, an existing user with a stored hash would come back with an empty hash_code
        // after this replacing insert.
        val userProfileDataModel = UserProfileDataModel(userLcid, firstName, lastName, false, "", "")
        val db = databaseHelper.writableDatabase
        db.insert("userprofile", null, toContentValues(userProfileDataModel))
        db.close()
    }

    // Maps each getter to its column name; saveUserProfile and updateUserProfile both use it.
    fun toContentValues(userProfileDataModel: UserProfileData): ContentValues {
        val values = ContentValues()

        values.put("user_id", userProfileDataModel.getUserId())
        values.put("first_name", userProfileDataModel.getFirstName())
        values.put("last_name", userProfileDataModel.getLastName())
        // A Boolean is bound as the integer 1 or 0, which the TEXT column keeps as "1" or "0".
        // This is why getUserProfile also reads "1" as true.
        values.put("has_avatar_image", userProfileDataModel.getHasAvatarImage())
        values.put("last_modified", userProfileDataModel.getLastModified())
        values.put("hash_code", userProfileDataModel.getHashCode())

        return values
    }

    /** @suppress */
    companion object {
        /**
         * The constant TAG.
         */
        private val TAG = UserProfileDataBaseHandler::class.java.simpleName

    }
}
