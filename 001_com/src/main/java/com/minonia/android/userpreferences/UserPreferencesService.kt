/*
 * Fetches and stores the user's sync preferences on a server, using API services looked up in
 * NetworkManager, and records the outcome as flags in PreferenceManager. Local defaults are built
 * from values in the Settings table. An update sends a create request until the server has
 * reported preferences as available, and an update request after that. The pending flag is set
 * when an update callback is built and cleared on success. A fetch reports failure after a timeout
 * unless a response arrives first.
 */
package com.minonia.android.userpreferences

import android.content.Context

import com.google.gson.Gson
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.network.NetworkManager
import com.minonia.android.settings.provider.settings.Settings
import com.minonia.android.userpreferences.api.UserPreferences
import com.minonia.android.userpreferences.api.UserPreferencesApi
import com.minonia.android.util.Log

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
open class UserPreferencesService @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val gson: Gson,
    private val userPreferencesConfigurable: UserPreferencesConfigurable,
    private val preferenceManager: PreferenceManager,
    private val networkManager: NetworkManager
) {

    private class GetUserPreferencesOkHttpCallback(private val log: Log, private val userPreferencesService: UserPreferencesService,
                                                   private val callback: GetUserPreferencesCallback?) : Callback<UserPreferences> {
        private var handled = false
        /**
         * The timer starts when the callback is built. It is never cancelled. After a response it
         * still calls onFailure, which returns because handled is set.
         */
        init {
            // Reports a failure if no answer arrived before the timeout
            GlobalScope.launch(Dispatchers.Default) {
                delay(FETCH_USER_PREFERENCES_TIMEOUT)
                // The call is null here. The message becomes "GetUserPreferences Server request
                // failed timeout (10000)".
                onFailure(null, IOException(String.format(FETCH_TIMEOUT_FORMAT, FETCH_USER_PREFERENCES_TIMEOUT)))
            }
        }

        @Synchronized
        override fun onResponse(call: Call<UserPreferences>, response: Response<UserPreferences>?) {
            // A null response does not set handled, so the timeout can still report an error.
            if (response == null || handled) {
                return
            }
            handled = true
            // A 200 records attempted=true and available=true. A 404 records attempted=true and
            // available=false and still goes to onSuccess with the body. A 500 goes to onError and
            // leaves both flags unchanged.
            if (response.isSuccessful || HTTP_NOT_FOUND == response.code()) {
                log.d("UserPreferencesService", "Get UserPreferences response:%s", response.body())
                userPreferencesService.preferenceManager.putBoolean(USER_PREFERENCES_ATTEMPTED_KEY, true)
                userPreferencesService.preferenceManager.putBoolean(USER_PREFERENCES_AVAILABLE_KEY, response.isSuccessful)
                callback?.onSuccess(response.body())
            } else {
                callback?.onError(IOException("Get UserPreferences ".plus("request failed with ResponseCode(${response.code()})")))
            }
        }

        @Synchronized
        override fun onFailure(call: Call<UserPreferences>?, t: Throwable) {
            if (handled) {
                return
            }
            log.e("UserPreferencesService", "Get UserPreferences is failed Exception", t)
            handled = true
            callback?.onError(t)
        }
    }

    /**
     * Building this callback marks an update as pending. Only a successful response clears it, so
     * a failure leaves it set.
     */
    private class UpdateUserPreferencesOkHttpCallback(private val log: Log, private val userPreferencesService: UserPreferencesService,
                                                      private val callback: UpdateUserPreferencesCallback?) : Callback<ResponseBody> {
        init {
            userPreferencesService.setUpdatePending(true)
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            log.e("UserPreferencesService", "Update UserPreferences is failed with Exception:", t)
            callback?.onError(t)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            log.d("UserPreferencesService", "Update UserPreferences Response received (%d)", response.code())
            if (response.isSuccessful) {
                // Setting available makes the next updateUserPreferences send an update request
                // instead of a create request.
                userPreferencesService.preferenceManager.putBoolean(USER_PREFERENCES_AVAILABLE_KEY, true)
                userPreferencesService.setUpdatePending(false)
                callback?.onSuccess()
            } else {
                callback?.onError(IOException("Update UserPreferences "
                        .plus("Failed with response code:").plus(response.code())
                ))
            }
        }
    }

    /**
     * Only a stored value of exactly 1 counts as enabled. A missing value or any other number
     * means disabled.
     */
    private fun isSettingEnabled(settingKey: String): Boolean {
        val intValue = Settings.SettingsTable.getSettingValue(settingKey, context)
        return intValue != null && (1 == intValue)
    }

    /**
     * Returns null when preferenceValue is zero or negative. Callers then do nothing.
     */
    private fun getUserPreferencesApi(): UserPreferencesApi? {
        var api: UserPreferencesApi? = null
        if (userPreferencesConfigurable.preferenceValue > 0) {
            api = networkManager.getApiService(userPreferencesConfigurable.preferenceValue) as UserPreferencesApi
        }
        return api
    }

    private fun setUpdatePending(pending: Boolean) {
        preferenceManager.putBoolean(UPDATE_USER_PREFERENCES_PENDING_KEY, pending)
    }

    /**
     * Each of the seven data classes is enabled from its own setting key. The network type is
     * taken from the WIFI_ON setting.
     */
    fun createDefaultPreferences(): UserPreferences {
        val preferences = UserPreferences()
        for (settingKey in arrayOf(CONTACTS, PHOTOS, VIDEOS, MUSIC, BOOKS, SMS, CALL_LOGS)) {
            preferences.dataClasses.getDataClass(settingKey).setEnabled(isSettingEnabled(settingKey))
        }
        preferences.settings.setSelectedNetworkType(isSettingEnabled(WIFI_ON))
        return preferences
    }

    @Synchronized
    fun updateUserPreferences(preferences: UserPreferences, callback: UpdateUserPreferencesCallback?) {
        // When no API is available, this returns without calling the callback.
        getUserPreferencesApi()?.let {
            log.d("UserPreferencesService", "Update UserPreferences: %s", preferences.toString())
            // The request id is derived from preferenceValue: with a value of 10, id 12 is an
            // update of existing preferences and id 11 creates them.
            val available = preferenceManager.getSharedPreferences().getBoolean(USER_PREFERENCES_AVAILABLE_KEY, false)
            try {
                val request =
                    networkManager.createRequest(userPreferencesConfigurable.preferenceValue.plus(if (available) 2 else 1),
                            null, gson.toJson(preferences))
                (if (available) { it.updateUserPreferences(request.url(), request.body()!!, request.headerMap()) }
                        else { it.createUserPreferences(request.url(), request.body()!!, request.headerMap()) })
                        .enqueue(UpdateUserPreferencesOkHttpCallback(log, this, callback))
            } catch (e: IllegalStateException) {
                // Only an IllegalStateException is handed to the callback. Any other exception
                // propagates to the caller.
                callback?.onError(e)
            }
        }
    }

    /**
     * Compares the fetched preferences with the local defaults. If they are equal, it clears the
     * pending flag and reports success without sending a request. Otherwise it sends the defaults.
     * A null fetch result never equals the defaults, so the defaults are sent.
     */
    private class UpdateGetUserPreferencesCallback(private val userPreferencesService: UserPreferencesService,
                                                   private val callback: UpdateUserPreferencesCallback?) : GetUserPreferencesCallback {
        override fun onSuccess(preferences: UserPreferences?) {
            val defaultPreferences = userPreferencesService.createDefaultPreferences()
            if (preferences == defaultPreferences) {
                userPreferencesService.setUpdatePending(false)
                callback?.onSuccess()
            } else {
                userPreferencesService.updateUserPreferences(defaultPreferences, callback)
            }
        }

        override fun onError(throwable: Throwable) {
            callback?.onError(throwable)
        }
    }

    companion object {
        /**
         * The fetch timeout in milliseconds.
         */
        private const val FETCH_USER_PREFERENCES_TIMEOUT = 10000L
        private const val FETCH_TIMEOUT_FORMAT = "GetUserPreferences Server request failed timeout (%d)"
        private const val HTTP_NOT_FOUND = 404
        /**
         * Written only by the fetch path, and nothing in this class reads it.
         */
        private const val USER_PREFERENCES_ATTEMPTED_KEY = "get_user_preferences_attempted_key"
        /**
         * Set on a successful fetch or update. It decides between create and update requests.
         */
        private const val USER_PREFERENCES_AVAILABLE_KEY = "get_user_preferences_available_key"
        private const val UPDATE_USER_PREFERENCES_PENDING_KEY = "update_user_preferences_pending_key"
        private const val CONTACTS = "contacts.sync"
        private const val PHOTOS = "photos.sync"
        private const val VIDEOS = "videos.sync"
        private const val MUSIC = "music.sync"
        private const val BOOKS = "document.sync"
        private const val SMS = "messages.sync"
        private const val CALL_LOGS = "calllogs.sync"
        private const val WIFI_ON = "is.wifi.on"
    }
}
