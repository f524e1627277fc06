/*
 * Turns an authentication failure into a single analytics attribute and reports an "Authentication
 * Status" user property. buildAuthenticationReasons picks a text format by the throwable's type
 * and returns it under the key "NeedAuthenticationReason". reportAuthenticationStatus is
 * independent of it: when the funnel feature is on, it chooses one of three status values from a
 * stored preference flag and the provisioned state. Both methods only log and report, and neither
 * reads or writes the two public flags.
 */
package com.minonia.android.authentication.atp

import android.content.Context
import androidx.collection.ArrayMap
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.analytics.SipAnalytics
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class AtpAuthAnalyticsEvent @Inject constructor(
    val analyticsService: AnalyticsService,
    val log: Log,
    val featureManagerProvider: Provider<FeatureManager>,
    val preferenceManager: PreferenceManager,
    private val nabUtil: NabUtil,
    private val sipAnalytics: SipAnalytics
) {

    companion object {
        const val TAG = "AtpAuthAnalyticsEvent"
    }

    var pending: Boolean = false

    /** Set once the background authentication failure reason has been tagged. */
    var isBGAuthFailureReasonEventTaggedToSIP: Boolean = false

    /**
     * Returns a one-entry map. For example, an AtpException with response code 401 and one error
     * of code "2025" gives "Token Expired 401,2025".
     */
    fun buildAuthenticationReasons(throwable: Throwable): ArrayMap<String, String> {
        val attributes: ArrayMap<String, String> = ArrayMap()
        val reason = StringBuilder()
        val noReason = "No Error Code"
        val noErrorMessage = "No Error Message"
        var message: String? = noErrorMessage
        var code: String? = ""
        var httpCode = ""
        when (throwable) {
            is AtpException -> {
                httpCode = throwable.responseCode.toString()
                throwable.errors?.let {
                    // Every error is appended in turn with no separator between entries, so two
                    // errors give "msgA 401,codeAmsgB 401,codeB".
                    it.forEach { error ->
                        code = error.code
                        message = error.message
                        if (code != null) {
                            // A known code replaces the server's message with fixed text. An
                            // unknown code keeps the server's message.
                            when (code) {
                                "1008" -> message = "Unable To Find Account"
                                "2019" -> message = "Internal Server Error"
                                "2022" -> message = "Account Not Verified"
                                "2024" -> message = "Invalid Token"
                                "2025" -> message = "Token Expired"
                                "2027" -> message = "Invalid Token"
                                "2030" -> message = "Token Exhausted"
                                "200" -> message = "Empty LCID"
                            }
                        }
                        // A null or empty message, from the server or left unmapped, becomes the
                        // placeholder text.
                        if (message == null || message!!.isEmpty()) message = noErrorMessage

                        log.debug(
                            TAG, "HTTP code : ${httpCode}, Error code : ${code}, " +
                                    "message: ${message}"
                        )
                        // This runs after the log call, so the log shows the raw code, while the
                        // reason gets "No Error Code" in its place.
                        if (code.isNullOrEmpty()) code = noReason
                        reason.append(message)
                        reason.append(" ")
                        reason.append(httpCode)
                        reason.append(",")
                        reason.append(code)
                    }
                } ?: run {
                    // With no error list, the exception's own string form stands in for the
                    // message, for example "<exception text> 500,No Error Code".
                    reason.append(throwable)
                    reason.append(" ")
                    reason.append(httpCode)
                    reason.append(",")
                    reason.append(noReason)
                }
            }

            is IOException -> {
                // The result takes the form "message,No Error Code", with no HTTP code.
                message = throwable.message
                log.debug(TAG, "Error code : $noReason, message: $message")
                if (message.isNullOrEmpty()) message = noErrorMessage
                reason.append(message)
                reason.append(",")
                reason.append(noReason)
            }

            is ModelException -> {
                message = throwable.message
                code = throwable.code
                log.debug(TAG, "Error code : $code, message:${message}")
                if (message.isNullOrEmpty()) message = noErrorMessage
                if (code.isNullOrEmpty()) code = noReason
                reason.append(message)
                // No space is added, so message "Timeout" with code "42" gives "TimeoutNo Http
                // Code,42".
                reason.append("No Http Code,")
                reason.append(code)
            }

            else -> {
                // Any other throwable contributes only its message, or the placeholder when the
                // message is null or empty.
                message = throwable.message
                log.debug(TAG, "message:${message}")
                if (message.isNullOrEmpty()) message = noErrorMessage
                reason.append(message)
            }
        }
        attributes["NeedAuthenticationReason"] = reason.toString()
        return attributes
    }

    /**
     * Does nothing unless the funnel feature is enabled. The caller's status is reported only when
     * authentication was attempted and the state is provisioned.
     */
    fun reportAuthenticationStatus(status : String) {
        log.debug(TAG, "tagAuthenticationProfileAttribute")
        if (featureManagerProvider.get().isLocalyticsFunnelEnabled()) {
            // A missing key reads as false, which reports "Not Attempted Authentication".
            val isAuthenticationAttempted =
                preferenceManager.context.getSharedPreferences("back_up_prefs", Context.MODE_PRIVATE)
                    .getBoolean("isAuthenticationAttempted", false)
            log.debug(TAG, "isAuthenticationAttempted: $isAuthenticationAttempted")
            if (isAuthenticationAttempted) {
                if (nabUtil.isStateProvisioned) {
                    log.debug(TAG, "isStateProvisioned: ${true}")
                    log.debug(TAG, "Authentication Status:${status}")
                    analyticsService.setUserProperty("Authentication Status", status)
                } else {
                    log.debug(TAG, "Authentication Status:Not Authenticated")
                    analyticsService.setUserProperty(
                        "Authentication Status",
                        "Not Authenticated"
                    )
                }
            } else {
                log.debug(TAG, "Authentication Status:Not Attempted Authentication")
                analyticsService.setUserProperty(
                    "Authentication Status",
                    "Not Attempted Authentication"
                )
            }
        }
    }
}
