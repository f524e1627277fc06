/*
 * Keeps a service level for the signed-in user, loaded from preferences at construction and
 * refreshed from the user-profile endpoint at most once per configured interval.
 * updateUserIfNeeded runs on direct calls and on each configuration change, because the class
 * registers itself as an ApiConfigManager listener. When the feature-code-reporting flag is on and
 * the interval has passed, it stores the current time first and then fetches the profile on a
 * background coroutine. A fetched profile updates the field, the stored preference and an
 * analytics user property. A skipped or failed fetch resets the stored time to zero, so the next
 * call tries again.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.bridato.syncdrive.android.network.model.dv.user.User
import com.minonia.mobilecomponents.android.snc.model.config.FeatureCodeReporting
import com.minonia.mockable.android.text.TextUtils
import java.io.IOException
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class WlUserAccount @Inject constructor(
    private val log: Log,
    private val textUtils: TextUtils,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val authManProvider: Provider<AuthenticationManager>,
    private val dvApiProvider: Provider<DvApi>,
    private val remoteFileRequestBuilderProvider: Provider<RemoteFileRequestBuilder>,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val apiConfigManager: ApiConfigManager,
    private val analyticsService: AnalyticsService,
    private val contextPool: CoroutineContextProvider,
) : UserAccount, ApiConfigManager.ApiConfigManagerChangeListener {


    companion object {
        const val TAG = "WlUserAccount"
    }

    /**
     * Exposed as a plain field to Java callers; written from the background coroutine in
     * updateUserIfNeeded and read by isServiceLevelEmpty.
     */
    @JvmField
    var serviceLevel: String? = null

    init {
        log.info(TAG, "init")
        // With no saved value this is the empty string, so isServiceLevelEmpty holds until a fetch
        // succeeds.
        serviceLevel = preferencesEndPoint.getPreferences().getString(
            "dv_user_service_level",
            ""
        )
        // Once registered, every configuration change re-runs the throttle check.
        apiConfigManager.addChangeListener(this)
    }

    val isServiceLevelEmpty: Boolean
        get() = textUtils.equals("", serviceLevel)


    fun saveRequestTimeStamp(requestTime: Long) {
        log.info(TAG, "saveRequestTimeStampPreference(), requestTime: ${requestTime}")
        // Value comes first and key second here; this key is the one read back in
        // updateUserIfNeeded.
        preferencesEndPoint.putLong(requestTime, "dv_user_service_level_time_stamp")
    }


    /** A new configuration may change the throttle interval: check again. */
    override fun onConfigChanged() {
        updateUserIfNeeded()
    }

    override fun updateUserIfNeeded() {
        val featureManager =  featureManagerProvider.get()
        // With the flag off the method does nothing at all, not even logging.
        if (featureManager.isEnabled("featureCodeReporting")) {
            log.info(TAG, "updateUserIfNeeded()")
            val currentTime =
                System.currentTimeMillis()
            val lastTimeStamp =
                preferencesEndPoint.getLong(0L, "dv_user_service_level_time_stamp")
            log.info(TAG, "updateUserIfNeeded(), lastTimeStamp: ${lastTimeStamp} and currentTime: $currentTime")
            val sncConfig: FeatureCodeReporting? =
                apiConfigManager.sncConfigProvider.getConfigOrDefault(FeatureCodeReporting::class.java, "featureCodeReporting") as FeatureCodeReporting?
            val throttleIntervalInMin: Long = sncConfig!!.throttleIntervalInHours.toLong()
            // For example, a 24-hour interval gives 86,400,000 ms; a last stamp of 1,000,000 and a
            // current time of 86,000,000 differ by 85,000,000, so the update is skipped. An
            // interval of 0 lets every call through.
            if (currentTime - lastTimeStamp >= throttleIntervalInMin * 3600L * 1000L) {
                log.info(TAG, "updateUserIfNeeded(), updating...")
                // Stamping before the launch makes calls that arrive while the fetch runs see a
                // fresh time and skip, instead of starting a second fetch.
                saveRequestTimeStamp(currentTime)
                // The coroutine is not tied to any lifecycle, and this method returns before the
                // fetch finishes.
                GlobalScope.launch(contextPool.defaultDispatcher) {
                    var user: User? = null
                    val userId: String? = authManProvider.get().userUid
                    val noUserId :Boolean = textUtils.isEmpty(userId)
                    val locationUri = apiConfigManager.locationUri.orEmpty()
                    val noLocation : Boolean = locationUri.isEmpty()
                    // Either gap leaves user null, which falls through to the timestamp reset
                    // below.
                    if (noUserId || noLocation) {
                        log.warn(
                            TAG,
                            "ERROR in getUserProfileCall(), userId empty = $noUserId, sncLocationUri empty = $noLocation"
                        )
                    } else {
                        authManProvider.get().getAuthTokenIfNeeded()
                        try {
                            // The parts are joined as they are, with no separator added between
                            // path and user id.
                            val url: String = "${apiConfigManager.serverUrl}${apiConfigManager.userPath}${userId}"

                            val remoteFileRequestBuilder:RemoteFileRequestBuilder = remoteFileRequestBuilderProvider.get()
                            val header = HashMap<String, String>()
                            remoteFileRequestBuilder.requestHeaderBuilder.addAuthHeaders(header, false)

                            // execute() blocks the dispatcher thread until the response or an
                            // IOException arrives.
                            val response = dvApiProvider.get().getUserProfile(
                                url, header
                            ).execute()
                            log.info(TAG, "getUserProfileCall(), responseData: %s", response.body())
                            if (!response.isSuccessful) {
                                log.warn(
                                    TAG, "ERROR in getUserProfileCall(), response code: %d", response.code()
                                )
                            } else {
                                user = response.body()
                            }
                        }  catch (error: IOException) {
                            // Only IOException is caught here; the user stays null, so the
                            // timestamp is reset.
                            log.error(TAG, "ERROR in getUserProfileCall()", error)
                        }
                    }
                    log.info(TAG, "updateUserIfNeeded(), user: %s", user)
                    when {
                        user != null -> {
                            serviceLevel = user.serviceLevel
                            preferencesEndPoint.putString("dv_user_service_level", serviceLevel!!)
                            log.info(
                                TAG,
                                "tagAnalyticsProfileAttribute() FeatureCodeValue = $serviceLevel",
                            )
                            analyticsService.setUserProperty("Feature-Code", serviceLevel!!)
                        }
                        else -> {
                            log.info(TAG, "updateUserIfNeeded(), user value is null, reset timestamp")
                            // A zero stamp makes the next updateUserIfNeeded call pass the
                            // interval test at once.
                            saveRequestTimeStamp(0)
                        }
                    }
                }
            } else {
                log.info(TAG, "updateUserIfNeeded(), ignored time is not crossed")
            }
        }
    }

}
