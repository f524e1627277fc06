/*
 * Binds the client-sync RepositoryManagerHelper contract to the app's RepositoryManager, which it
 * exposes as a public property and adds no behavior to.
 */
package com.minonia.android.clientsync.implementation

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper
import javax.inject.Inject

class RepositoryManagerHelperImpl @Inject constructor(
    val repositoryManager: RepositoryManager
) : RepositoryManagerHelper
