/*
 * Injectable singleton database upgrade hook declaring no members of its own.
 */
package com.minonia.android.cloud.sdk.nop

import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopOnDataBaseUpgrade @Inject constructor() : VaultDatabase.OnDataBaseUpgrade
