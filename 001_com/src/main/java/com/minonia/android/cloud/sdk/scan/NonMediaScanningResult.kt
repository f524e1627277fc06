/*
 * Holds the latest contents info for four non-media categories and returns one by its key string
 * while holding this instance's lock.
 */
package com.minonia.android.cloud.sdk.scan

import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NonMediaScanningResult @Inject constructor() : LocalDescriptionChecker.LocalContentsInfoUpdater {

    @JvmField
    var documentInfo: LocalDescriptionChecker.LocalContentsInfo? = null
    @JvmField
    var callLogsInfo: LocalDescriptionChecker.LocalContentsInfo? = null
    @JvmField
    var messagesInfo: LocalDescriptionChecker.LocalContentsInfo? = null
    @JvmField
    var contactsInfo: LocalDescriptionChecker.LocalContentsInfo? = null

    /**
     * Keys must match one of the four names exactly, case included; any other key returns null,
     * which ScanningManager turns into a zero count or size.
     */
    fun getContentsInfo(key: String): LocalDescriptionChecker.LocalContentsInfo? {
        synchronized(this) {
            return when {
                "DOCUMENT" == key -> documentInfo
                "CALL_LOGS" == key -> callLogsInfo
                "MESSAGES" == key -> messagesInfo
                "CONTACTS" == key -> contactsInfo
                else -> null
            }
        }
    }

}
