/*
 * Backup service that does nothing. Observers are neither stored nor notified, start and cancel
 * have no effect, and no transfers are ever reported; one singleton instance serves every
 * injection.
 */
package com.minonia.android.cloud.sdk.nop

import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * @suppress
 */
@Singleton
class NopCloudSdkBackUpService @Inject constructor() : BackUpService {

    override fun addObserver(backUpObserving: BackUpObserving) {
    }

    override fun removeObserver(backUpObserving: BackUpObserving?) {
    }

    /**
     * A new empty list is built on each read, so anything a caller adds to it is not kept.
     */
    override val dataClassTransfers: List<DataClassTransfer>
        get() = mutableListOf()

    override fun start() {
    }

    override fun cancel() {
    }

}
