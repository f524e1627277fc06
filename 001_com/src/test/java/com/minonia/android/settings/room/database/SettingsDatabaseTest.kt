package com.minonia.android.settings.room.database

import android.app.Application
import androidx.room.Room
import com.minonia.android.settings.room.entity.Settings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The settings database as SettingsDatabaseWrapper opens it: Room finds SettingsDatabase_Impl by
 * name, an insert gets a new id, and an update by that id replaces the row.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsDatabaseTest {

    private lateinit var database: SettingsDatabase

    @Before
    fun open() {
        val application: Application = RuntimeEnvironment.getApplication()
        database = Room.databaseBuilder(application, SettingsDatabase::class.java, "settings.db")
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        database.close()
    }

    @Test
    fun insertedSettingIsUpdatedInPlace() = runBlocking {
        val dao = database.getSettingsDao()
        val id = dao.insertSettings(Settings(0, "photos.sync", "0", 0, 0))
        dao.insertSettings(Settings(0, "music.sync", "1", 0, 0))
        dao.updateSettings(Settings(id, "photos.sync", "1", 0, 1))

        val rows = dao.getAllSettings().associateBy { it.name }
        assertEquals(2, rows.size)
        assertEquals(id, rows.getValue("photos.sync").id)
        assertEquals("1", rows.getValue("photos.sync").value)
        assertEquals(1, rows.getValue("photos.sync").dirty)
    }
}
