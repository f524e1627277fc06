/*
 * Guards the platform subscription service with a permission check: isAvailable needs
 * READ_PHONE_STATE granted and a non-null service. getActiveSubscriptionInfo returns null unless
 * that holds and the id is valid. A static helper normalizes phone numbers separately.
 */
package com.torsavio.android.systeminfo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.SubscriptionInfo
import android.text.TextUtils
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@SuppressLint("MissingPermission", "NewApi")
class SubscriptionManager @Inject constructor(
    val log: Log,
    val context: Context,
    val preferenceManager: PreferenceManager
) {

    companion object {
        /** Strips "+" and prefixes a 10-digit number with the country code "1". */
        @JvmStatic
        fun normalizePhoneNumber(phoneNumber: String?): String? {
            // Null or empty input is returned unchanged, so the !! below never sees null.
            if (TextUtils.isEmpty(phoneNumber)) {
                return phoneNumber
            }
            var phoneNo = phoneNumber!!.replace("+", "")
            var length_el: Int = phoneNo.length
            // Length is counted after every "+" is removed, so "+5551234567" becomes "5551234567"
            // (10 digits) and then "15551234567"; other lengths pass through.
            if (10 == length_el)
                phoneNo = "1" + phoneNo
            return phoneNo
        }
    }

    /**
     * Looked up once at construction; it is null when the service is absent, which makes
     * isAvailable false.
     */
    val subscriptionManager: android.telephony.SubscriptionManager? =
        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as android.telephony.SubscriptionManager?

    fun getActiveSubscriptionInfo(phoneNumber: Int): SubscriptionInfo? {
        if (isAvailable() && phoneNumber != android.telephony.SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            return subscriptionManager?.getActiveSubscriptionInfo(phoneNumber)
        }
        return null
    }

    fun isAvailable(): Boolean {
        return (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && subscriptionManager != null)
    }
}
