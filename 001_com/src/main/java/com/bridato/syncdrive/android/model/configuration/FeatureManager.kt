/*
 * Answers feature questions by reading named flags from a FeatureFlag taken fresh from its
 * provider on every call. It also serves the common-library feature interface by mapping a
 * FeatureIdentifier to its identifier string. The pin-expiry check needs the SSL pinning flag on
 * twice, once here and once in the PinStoreManager's own flag. Only then does it decrypt a stored
 * expiry time from preferences and compare it with the clock.
 */
package com.bridato.syncdrive.android.model.configuration

import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.minonia.android.encryption.KeyStoreEncryption
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class FeatureManager @Inject constructor(
    val apiConfigManager: ApiConfigManager,
    private val featureFlagProvider: Provider<FeatureFlag>,
): com.minonia.mobilecomponents.android.common.feature.FeatureManager {

    // Pins count as expired when the stored expiry time is missing, already past, or unreadable.
    fun arePinsExpired(): Boolean {
        // With pinning off, pins never count as expired, so no preference read or decryption
        // happens.
        if (!isEnabled("sslPinningEnabled")) {
            return false
        }
        val manager: PinStoreManager = apiConfigManager.pinStoreManagerProvider.get()
        val log = manager.log
        if (!manager.featureFlag.getFlag("sslPinningEnabled")) {
            return false
        }
        return try {
            val expiryTime = manager.preferenceManager.getString("pins_expiry_time", "")
            if (!TextUtils.isEmpty(expiryTime)) {
                // The decrypted text must parse as a whole number of milliseconds; for example
                // "1000" with a clock of 2000 gives true, while text that fails to parse goes to
                // the catch and also gives true.
                val expired = System.currentTimeMillis() >
                    (manager.encryption as KeyStoreEncryption).decrypt(expiryTime).toLong()
                log.info("PinStoreManager", "arePinsExpired returning : %s ", expired)
                expired
            } else {
                log.info("PinStoreManager", "arePinsExpired returning true since expiration time is Empty")
                true
            }
        } catch (e: Exception) {
            log.error("PinStoreManager", "exception checking if pins expired ", e)
            true
        }
    }

    /**
     * Lets common-library code query the same flag store as the string-based checks in this class.
     */
    override fun isFeatureEnabled(feature: FeatureIdentifier): Boolean = isEnabled(feature.identifier)

    fun isEnabled(feature: String): Boolean {
        return featureFlagProvider.get().getFlag(feature)
    }

    /** The private folder lives in the secure repository only when this flag is on. */
    fun isPrivateFolderEnabled(): Boolean = isEnabled("privateFolderInSecureRepo")

    fun isLocalyticsFunnelEnabled(): Boolean {
        // Both flags must be on; when the first is off, the second is not read.
        return isEnabled("localyticsEnabled") && isEnabled("enableLocalyticsFunnel")
    }


}
