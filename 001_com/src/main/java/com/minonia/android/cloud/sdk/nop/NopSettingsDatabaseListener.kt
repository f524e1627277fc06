package com.minonia.android.cloud.sdk.nop

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.minonia.android.settings.SettingsDatabaseListener
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Bound as one shared instance; an upgrade of the data classes database changes nothing here.
 */
@Singleton
class NopSettingsDatabaseListener @Inject constructor() : SettingsDatabaseListener {
    override fun updateDataclasses(context: Context, database: SQLiteDatabase) {
    }
}
