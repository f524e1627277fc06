package com.minonia.android.appconfigs.api

/**
 * An AppConfigHandler implementation should apply a particular configuration when it is ready
 */
interface AppConfigHandler {
    /** Stores the connection URLs that the app configuration carries. */
    fun cacheConnectionUrls()

    /** Reloads the configuration. */
    fun refresh()
}
