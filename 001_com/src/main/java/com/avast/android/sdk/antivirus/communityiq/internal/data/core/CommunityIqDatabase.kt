package com.avast.android.sdk.antivirus.communityiq.internal.data.core

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.avast.android.sdk.antivirus.partner.internal.PartnerDao
import com.avast.android.sdk.antivirus.partner.internal.SubmitFileEntity

/**
 * Room database of the files scheduled for submission (table schedule_submit_files); one instance
 * per process, opened on the application context.
 */
@Database(entities = [SubmitFileEntity::class], version = 1, exportSchema = false)
abstract class CommunityIqDatabase : RoomDatabase() {
    abstract fun getDao(): PartnerDao

    companion object {
        @Volatile
        private var instance: CommunityIqDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): CommunityIqDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    CommunityIqDatabase::class.java,
                    "community_iq.db"
                ).build().also { instance = it }
            }
    }
}
