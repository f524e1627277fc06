/*
 * Entry point for URL scanning, backed by one UrlInfoClient. init builds the EngineConfig and
 * stores the client. Before init, or on any IllegalStateException, scan returns one ERROR result
 * per URL.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import android.app.Application
import android.content.pm.PackageManager
import com.avast.android.sdk.urlinfo.internal.UrlInfoClient
import com.avast.android.sdk.urlinfo.partner.R

object UrlScanner {

    /**
     * Written only by init. Both scan and init lock on UrlScanner, so a scan waits for an init
     * that is in progress.
     */
    @Volatile
    internal var engine: UrlInfoClient? = null
        private set

    fun scan(caller: String, urls: ArrayList<String>): ArrayList<UrlResult> {
        try {
            val safeEngine: UrlInfoClient = synchronized(UrlScanner) {
                engine ?: throw IllegalStateException("SDK is not initialized")
            }

            return safeEngine.scanUrls(caller, urls)
        } catch (e: IllegalStateException) {
            SdkLog.logger.debugException(e, "scan error")
            return UrlResultMapper.toUrlResults(urls)
        }

    }

    @Synchronized
    @Throws(PackageManager.NameNotFoundException::class)
    fun init(application: Application, config: ScanConfig) {
        val appCtx = application.applicationContext
        val serverUrl = appCtx.getString(R.string.avast_urlinfo_default_server)
        // A NameNotFoundException here propagates before engine is assigned, so any previous
        // client stays in use.
        val appFirstInstallTime = appCtx.getPackageManager().getPackageInfo(appCtx.getPackageName(), 0).firstInstallTime
        val engineConfig = EngineConfig(config.callerId, config.apiKey, config.guid, serverUrl, appFirstInstallTime)
        // A later init call replaces the client for all subsequent scans.
        engine = UrlInfoClient(engineConfig)

        SdkLog.logger.debug("init: success")
    }
}
