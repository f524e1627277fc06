/*
 * Marks an empty interface as a Room data access object that declares no queries.
 */
package com.minonia.android.settings.room.dao

import androidx.room.Dao

@Dao
interface MappingsDao {

}
