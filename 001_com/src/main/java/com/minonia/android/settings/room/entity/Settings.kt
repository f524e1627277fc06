package com.minonia.android.settings.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "settings")
data class Settings(
    /**
     * Id of the Settings entity.
     */
    @ColumnInfo(name = "_id")
    val id: Long,

    /**
     * Name of the setting.
     */
    val name: String,

    /**
     * Current value of the setting.
     */
    val value: String,

    /**
     * Type of the setting.
     */
    val type: Int,

    /**
     * A flag to indicate if the setting is dirty.
     */
    val dirty: Int
) {
    /**
     * Empty companion so extension members can be declared on Settings.Companion.
     */
    companion object
}
