/*
 * Provides a singleton RecoverRepositoryUsageHelper that holds the injected
 * PrivateFolderSyncHelper and declares no members of its own.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder

import com.minonia.mobilecomponents.android.clientsync.RecoverRepositoryUsageHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecoverPrivateFolderRepositoryUsageHelper @Inject constructor(
    val privateFolderRepositorySyncHelper: PrivateFolderSyncHelper
) : RecoverRepositoryUsageHelper
