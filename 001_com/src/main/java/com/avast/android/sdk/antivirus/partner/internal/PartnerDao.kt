/*
 * Marks an interface as a Room DAO; it declares no query methods.
 */
package com.avast.android.sdk.antivirus.partner.internal

import androidx.room.Dao

@Dao
interface PartnerDao
