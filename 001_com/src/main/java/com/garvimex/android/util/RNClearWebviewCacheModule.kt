/*
 * Exposes a React Native method that clears WebView cookies, the WebView cache and web storage,
 * then resolves true. The work runs on the UI thread of the current activity. If there is no
 * current activity, the promise is rejected with CLEAR_CACHE_ERROR. Exceptions raised while
 * scheduling the work are also reported as CLEAR_CACHE_ERROR, with the exception message appended.
 */
package com.garvimex.android.util

import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNClearWebviewCacheModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return TAG
    }

    @ReactMethod
    fun clearWebviewCacheAndCookies(promise: Promise) {
        try {
            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // posts it, so the promise may resolve after this method returns.
            reactContext.currentActivity?.runOnUiThread {
                // Clear cookies
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()

                // Clear WebView cache
                val webView: WebView = WebView(reactContext)
                // Passing true also deletes the cache files on disk. The cache is shared across
                // WebViews in the app, so a temporary WebView is enough and is destroyed right
                // after.
                webView.clearCache(true)
                webView.destroy()

                // Clear local storage
                WebStorage.getInstance().deleteAllData()

                promise.resolve(true)
            } ?: promise.reject("CLEAR_CACHE_ERROR", "Error clearing WebView cache and cookies: no current activity")
        } catch (e: Exception) {
            e.message
            promise.reject("CLEAR_CACHE_ERROR", "Error clearing WebView cache and cookies: ${e.message}")
        }
    }
    
    companion object {
        private const val TAG = "RNClearWebviewCacheModule"
    }
}
