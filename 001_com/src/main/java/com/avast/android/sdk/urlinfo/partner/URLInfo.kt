package com.avast.android.sdk.urlinfo.partner

import android.app.Application
import android.content.pm.PackageManager
import com.avast.android.sdk.urlinfo.partner.browser.BindingHolder
import com.avast.android.sdk.urlinfo.partner.browser.ScanConfigFactory
import com.avast.android.sdk.urlinfo.partner.browser.Settings2
import com.avast.android.sdk.urlinfo.partner.browser.UrlInfoEnvironment
import com.avast.android.sdk.urlinfo.partner.browser.UrlScanner

/**
 * The main entry point for the library. The [initialize] method initializes the current library.
 */
object URLInfo {
    /**
     * Initializes the library. In order to use further functions, you need to call this function first.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun initialize(application: Application, config: URLInfoConfig?) {
        // The object lock guards only the factory lookup. The setup itself is serialized on the
        // factory, so concurrent initialize calls run one after another.
        val scanComponent = synchronized(this) {
            sdkComponent ?: throw IllegalStateException("SDK was not initialized")
        }
        synchronized(scanComponent) {
            Settings2(application.applicationContext)

            // config may be null, and it is passed through unchanged to both the scanner config
            // and the environment.
            UrlScanner.init(application, scanComponent.createConfig(config))

            UrlInfoEnvironment(application, config)

            scanComponent.scanner = BindingHolder.builder()
                .build()
                .scanner()
        }
    }

    internal val sdkComponent: ScanConfigFactory? = ScanConfigFactory()
}
