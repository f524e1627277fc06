package com.torsavio.android.systeminfo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import com.minonia.android.util.Log
import com.minonia.mockable.android.os.Build
import com.minonia.mockable.android.text.TextUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Answers named facts about the device for app feedback and contact sync: "device_mdn" (the
 * line's number, normalized as SubscriptionManager does) and "device_id". Other names, and a
 * number that can't be read, give null.
 */
@Singleton
@SuppressLint("MissingPermission", "HardwareIds")
class AndroidSystemInfo @Inject constructor(
    val context: Context,
    val log: Log,
    val build: Build,
    val telephonyManager: TelephonyManager?,
    val subscriptionManager: SubscriptionManager,
    val textUtils: TextUtils
) {

    companion object {
        const val TAG = "AndroidSystemInfo"
        const val DEVICE_MDN = "device_mdn"
        const val DEVICE_ID = "device_id"
    }

    fun getInfo(name: String): String? = when (name) {
        DEVICE_MDN -> readMdn()
        DEVICE_ID -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        else -> null
    }

    private fun readMdn(): String? {
        // Without a phone-number permission the platform throws; the number is then unknown.
        val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) Manifest.permission.READ_PHONE_NUMBERS
                         else Manifest.permission.READ_PHONE_STATE
        if (telephonyManager == null ||
            context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            log.d(TAG, "readMdn(): no telephony or no permission")
            return null
        }
        val number = try {
            telephonyManager.line1Number
        } catch (e: SecurityException) {
            log.e(TAG, "readMdn()", e)
            null
        }
        return if (textUtils.isEmpty(number)) null else SubscriptionManager.normalizePhoneNumber(number)
    }
}
