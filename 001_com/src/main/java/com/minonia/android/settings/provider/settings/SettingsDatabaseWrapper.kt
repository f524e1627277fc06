/*
 * Keeps an in-memory map from setting names to SettingsData, seeded with defaults, and mirrors it
 * into a Room table through SettingsDao. Construction opens or reuses the shared SettingsDatabase
 * and launches a load that overwrites defaults with stored rows. Reads come straight from the map,
 * so they see defaults until that load ends. Writes launch on the default dispatcher, wait for the
 * load, insert or update the row, refresh the map and notify live observers.
 */
package com.minonia.android.settings.provider.settings

import android.content.Context
import androidx.room.Room
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.settings.room.dao.SettingsDao
import com.minonia.android.settings.room.database.SettingsDatabase
import com.minonia.android.settings.room.entity.Settings
import com.minonia.android.settings.room.util.SettingsTableConstants
import com.minonia.android.util.Log
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class SettingsDatabaseWrapper @Inject constructor(
    private val log: Log,
    context: Context,
    coroutineContextProvider: CoroutineContextProvider
) {

    companion object {
        private const val TAG = "SettingsDatabaseWrapper"
    }

    /**
     * Built on first access; each default has dirty 0 and id 0, and id 0 sends the first write of
     * a default key down the insert path.
     */
    private val dbHashmap: HashMap<String, SettingsData> by lazy {
        val hashMap = HashMap<String, SettingsData>()
        // Set defaults

        hashMap["app.version"] =
            SettingsData(0, 0, SettingsTableConstants.appVersion)
        hashMap["api.level"] = SettingsData(0, 0, "4")
        hashMap["api.min.level"] = SettingsData(0, 0, "2")
        hashMap["app.state"] = SettingsData(0, 0, "0")
        hashMap["contacts.sync"] = SettingsData(0, 0, "0")
        hashMap["videos.sync"] = SettingsData(0, 0, "0")
        hashMap["photos.sync"] = SettingsData(0, 0, "0")
        hashMap["music.sync"] = SettingsData(0, 0, "0")
        hashMap["messages.sync"] = SettingsData(0, 0, "0")
        hashMap["calllogs.sync"] = SettingsData(0, 0, "0")
        hashMap["document.sync"] = SettingsData(0, 0, "0")
        hashMap["is.wifi.on"] = SettingsData(0, 0, "1")
        hashMap["sync.interval.seconds"] = SettingsData(0, 0, "0")
        hashMap["instant.photo.upload"] = SettingsData(0, 0, "0")
        hashMap["sync.log.enabled"] = SettingsData(0, 0, "0")
        hashMap["sync.url"] = SettingsData(0, 0, "")
        hashMap["device.phone.number"] = SettingsData(0, 0, "0")
        hashMap["wsg.url"] = SettingsData(0, 0, "")

        hashMap
    }

    /**
     * Writes launched here run apart from their callers, which get no result or completion signal.
     */
    private val scope =  CoroutineScope(coroutineContextProvider.defaultDispatcher)
    private val dao: SettingsDao

    /**
     * Weak references keep registration from holding observers alive; cleared entries are skipped
     * when notifying but never removed. Code touching the list should lock on it, as notification
     * does.
     */
    val observers = ArrayList<WeakReference<SettingsDatabaseObserving>>()
    private val loadJob: Job

    init {
        // Shared database instance, created on first use
        val database = synchronized(SettingsDatabase) {
            var instance = SettingsDatabase.INSTANCE
            if (instance == null) {
                instance = Room.databaseBuilder(context, SettingsDatabase::class.java, "settings.db")
                    .addMigrations(SettingsDatabase.MIGRATION_5_7, SettingsDatabase.MIGRATION_6_7)
                    .build()
                SettingsDatabase.INSTANCE = instance
            }
            instance
        }
        dao = database.getSettingsDao()
        // Loading runs asynchronously; until it finishes, reads see the defaults and writes wait.
        loadJob = scope.launch {
            readFromSettingsDatabase()
        }
    }

    private suspend fun createOrUpdateSetting(
            settingName: String,
            settingsValue: String) {
        log.d(TAG, "createOrUpdateSetting()")

        // Waits for the initial load so the id lookup sees stored rows; without it a stored
        // setting would still show id 0 and be inserted again.
        loadJob.join()
        val existingSettings = synchronized(dbHashmap) { dbHashmap[settingName] }
        // An unchanged value skips the database and observers, e.g. writing "0" to a default
        // "app.state" does nothing.
        if (existingSettings != null && existingSettings.value == settingsValue) {
            return
        }
        // A default entry still carries id 0 and is inserted, while a loaded or earlier inserted
        // entry has its row id and is updated.
        val id = synchronized(dbHashmap) { dbHashmap[settingName]?.id ?: 0 }
        if (id != 0L) {
            updateSettings(settingName, settingsValue, id)
        } else {
            insertSettings(settingName, settingsValue)
        }

        synchronized(observers) {
            // Looping over a copy lets an observer change the list from its callback without
            // breaking the loop; callbacks run with the lock held, on a dispatcher thread.
            for (observerRef in ArrayList(observers)) {
                val observer = observerRef.get()
                if (observer != null) {
                    observer.onSettingsChanged(settingName, settingsValue)
                }
            }
        }
    }

    fun getSetting(settingName: String): String {
        val setting = getSettingFromCache(settingName)
        log.d(TAG, "getSetting(), " + settingName + " = " + setting)
        return setting
    }

    /**
     * Any parse failure returns -1, including an unknown name, whose result cannot be parsed.
     */
    fun getSettingAsInt(settingName: String): Int {
        return try {
            val setting = getSettingFromCache(settingName)
            val settingAsInt = Integer.parseInt(setting)
            log.d(
                TAG,
                "getSettingAsInt(), $settingName = $settingAsInt"
            )
            settingAsInt
        } catch (e: Exception) {
            log.e(TAG, "getSettingAsInt", e)
            -1
        }
    }

    private fun getSettingFromCache(settingName: String): String {
        log.d(TAG, "getSettingFromCache")
        var result = ""

        // Reads are served from the cache even before it is loaded
        val setting = synchronized(dbHashmap) { dbHashmap[settingName] }
        if (setting != null) {
            result = setting.value
        }
        return result
    }

    private suspend fun insertSettings(settingName: String, settingsValue: String) {
        val settings = Settings(0, settingName, settingsValue, 0, 0)
        // The id the DAO returns is cached so later writes to this name update that row.
        val id = dao.insertSettings(settings)
        synchronized(dbHashmap) { dbHashmap[settingName] = SettingsData(0, id, settingsValue) }
    }

    /**
     * Each stored row replaces its default, keeping its dirty flag and id; keys missing from the
     * table keep their defaults.
     */
    private suspend fun readFromSettingsDatabase() {
        val settings = dao.getAllSettings()
        if (settings.isNotEmpty()) {
            synchronized(dbHashmap) {
                for (value in settings) {
                    dbHashmap[value.name] =
                        SettingsData(
                            value.dirty,
                            value.id,
                            value.value
                        )
                }
            }
        }
    }

    fun setSettingAsBoolean(settingName: String, value: Boolean) {
        log.d(TAG, "setSettingAsBoolean($settingName = $value))")
        // Booleans are stored as "1" or "0", the form the sync defaults use.
        setSettingIntoCache(settingName, if (value) "1" else "0")
    }

    /** Marks the named data class (e.g. "app.state") as selected by the user. */
    fun setUserSelectedDataclass(dataClass: String) {
        setSettingAsBoolean(dataClass, true)
    }

    fun updateSetting(settingName: String, settingsValue: String) {
        log.d(TAG, "updateSetting($settingName = $settingsValue)")
        setSettingIntoCache(settingName, settingsValue)
    }

    fun setSettingAsInt(settingName: String) {
        log.d(TAG, "setSettingAsInt($settingName = 1)")
        setSettingIntoCache(settingName, Integer.toString(1))
    }

    /**
     * Returns at once; the map changes only after the load and the database write, so getSetting
     * right after a setter may still return the old value.
     */
    private fun setSettingIntoCache(settingName: String, settingsValue: String) {
        scope.launch {
            createOrUpdateSetting(settingName, settingsValue)
        }
    }

    private suspend fun updateSettings(
        settingName: String,
        settingsValue: String,
        id: Long
    ) {
        val settings = Settings(id, settingName, settingsValue, 0, 1)
        dao.updateSettings(settings)
        // Updated entries are cached with dirty 1, inserted ones with dirty 0.
        synchronized(dbHashmap) { dbHashmap[settingName] = SettingsData(1, id, settingsValue) }
    }
}
