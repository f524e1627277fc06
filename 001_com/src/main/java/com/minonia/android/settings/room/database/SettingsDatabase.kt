/*
 * Declares the Room database that holds the `mappings` and `settings` tables at schema version 7,
 * and exposes the settings DAO. The companion keeps a shared nullable instance slot. Upgrades from
 * version 5 and from version 6 both run one migrate routine, which rebuilds each table by creating
 * a new table, copying the rows, dropping the old table and renaming the new one.
 */
package com.minonia.android.settings.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.minonia.android.settings.room.dao.SettingsDao
import com.minonia.android.settings.room.entity.Mappings
import com.minonia.android.settings.room.entity.Settings

@Database(entities = [Mappings::class, Settings::class], version = 7, exportSchema = true)
abstract class SettingsDatabase : RoomDatabase() {
    abstract fun getSettingsDao(): SettingsDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: SettingsDatabase? = null

        /**
         * Both migrations end at version 7 and share one body, so a database at version 5 or 6
         * reaches the same schema in a single step.
         */
        val MIGRATION_5_7: Migration = object : Migration(5, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                SettingsDatabase.migrate(db)
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                SettingsDatabase.migrate(db)
            }
        }

        /**
         * Each table is rebuilt because SQLite cannot add NOT NULL or AUTOINCREMENT to an existing
         * column. The copy keeps every `_id`, so keys survive the migration. Old rows holding NULL
         * in a column that is now NOT NULL make the copy fail and the migration throw.
         */
        fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_settings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `dirty` INTEGER NOT NULL DEFAULT 1)")
            db.execSQL("INSERT INTO `_new_settings` (`_id`,`name`,`value`,`type`,`dirty`) SELECT `_id`,`name`,`value`,`type`,`dirty` FROM `settings`")
            // The old table is dropped only after the copy, so the rename leaves the name
            // `settings` on the new definition with its rows.
            db.execSQL("DROP TABLE `settings`")
            db.execSQL("ALTER TABLE `_new_settings` RENAME TO `settings`")
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_mappings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mdn_number` TEXT NOT NULL, `f1_user_name` TEXT NOT NULL, `device_user_name` TEXT NOT NULL, `is_native` INTEGER NOT NULL)")
            db.execSQL("INSERT INTO `_new_mappings` (`_id`,`mdn_number`,`f1_user_name`,`device_user_name`,`is_native`) SELECT `_id`,`mdn_number`,`f1_user_name`,`device_user_name`,`is_native` FROM `mappings`")
            db.execSQL("DROP TABLE `mappings`")
            db.execSQL("ALTER TABLE `_new_mappings` RENAME TO `mappings`")
        }
    }
}
