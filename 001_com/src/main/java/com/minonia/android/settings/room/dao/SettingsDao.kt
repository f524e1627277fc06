package com.minonia.android.settings.room.dao

import androidx.room.Dao

/**
 * Declares no members; SettingsDao_Impl adds its operations as its own public methods.
 */
@Dao
interface SettingsDao {

}
