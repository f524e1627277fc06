/*
 * Picks the upload manager at each call: with the async-upload feature flag on it hands out
 * UploadManagerImpl, otherwise UploadQueue, both obtained lazily through injected providers.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
public class UploadManagerFactory
@Inject
constructor(
    private val log: Log,
    private val uploadQueueProvider: Provider<UploadQueue>,
    private val uploadManagerProvider: Provider<UploadManagerImpl>,
    private val featureManager: FeatureManager,
) {
    public fun getUploadManager(): UploadManager {
        // The flag is read again on every call, so callers holding an earlier manager keep it;
        // both casts need the injected instances to be those concrete types, else
        // ClassCastException.
        if ((featureManager as com.bridato.syncdrive.android.model.configuration.FeatureManager)
                .isFeatureEnabled(DvtConstant.ASYNC_UPLOAD_ENABLED)
        ) {
            (log as LogImpl).d(LOG_TAG, "get() called with isAsyncUploadEnabled() true")
            return uploadManagerProvider.get()
        } else {
            return uploadQueueProvider.get()
        }
    }

    private companion object {
        /**
         * The class name without its package is the debug log tag.
         */
        private val LOG_TAG = UploadManagerFactory::class.simpleName
    }
}
