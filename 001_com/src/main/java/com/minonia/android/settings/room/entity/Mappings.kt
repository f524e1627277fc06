/*
 * Room entity for the mappings table; it declares no columns.
 */
package com.minonia.android.settings.room.entity

import androidx.room.Entity

@Entity(tableName = "mappings")
internal abstract class Mappings {
}
