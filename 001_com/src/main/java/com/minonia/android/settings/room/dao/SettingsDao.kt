package com.minonia.android.settings.room.dao

import androidx.room.Dao
import com.minonia.android.settings.room.entity.Settings

/**
 * Room access to the settings table; SettingsDao_Impl is the implementation.
 */
@Dao
interface SettingsDao {
    /** Returns the new row's id. */
    suspend fun insertSettings(settings: Settings): Long

    suspend fun updateSettings(settings: Settings)

    suspend fun getAllSettings(): List<Settings>
}
