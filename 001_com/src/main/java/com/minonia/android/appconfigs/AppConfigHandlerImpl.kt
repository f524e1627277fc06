/*
 * Copies two web service connection urls from the app configuration into the private
 * "system_session" shared preferences, and refresh passes straight on to
 * ApiConfigManager.applyConfiguration.
 */
package com.minonia.android.appconfigs

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.android.appconfigs.api.AppConfigHandler
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of application configuration interface
 */
@Singleton
class AppConfigHandlerImpl @Inject constructor(
    private val context: Context,
    private val apiConfigManager: ApiConfigManager,
    private val nabUtil: NabUtil,
    private val appConfigManager: AppConfigManager
) : AppConfigHandler {

    /**
     * Stores the web service connection urls from the app configuration
     */
    override fun cacheConnectionUrls() {
        // Each url is stored under the same key it is read from. Two separate editors are opened,
        // and each apply() updates the in-memory preferences at once but writes to disk
        // asynchronously.
        val wsgURL = appConfigManager.getAppConfigValue("wsg_connection_url")
        context.getSharedPreferences("system_session", Context.MODE_PRIVATE).edit().apply {
            putString("wsg_connection_url", wsgURL)
            apply()
        }

        val smURL = appConfigManager.getAppConfigValue("sm_connection_url")
        context.getSharedPreferences("system_session", Context.MODE_PRIVATE).edit().apply {
            putString("sm_connection_url", smURL)
            apply()
        }
    }

    /**
     * Reads nothing from AppConfigManager; it only asks ApiConfigManager to apply its
     * configuration.
     */
    override fun refresh() {
        apiConfigManager.applyConfiguration()
    }
}
