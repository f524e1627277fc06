/*
 * Single entry point that builds the dependency graph for the application, injects this object's
 * three collaborators and records the config. It then adds a verbose logcat logger and starts
 * billing before the VPN side. No injected property may be read before initialize runs, because
 * each one is lateinit and throws until injection sets it.
 */
package com.avast.android.sdk.partner.aslbl

import android.app.Application
import android.util.Log
import com.avast.android.logging.Alf
import com.avast.android.logging.LogcatLogger
import com.avast.android.sdk.partner.aslbl.obfuscated.ApplicationModule
import com.avast.android.sdk.partner.aslbl.obfuscated.BillingInitializer
import com.avast.android.sdk.partner.aslbl.obfuscated.ComponentHolder
import com.avast.android.sdk.partner.aslbl.obfuscated.ConfigProvider
import com.avast.android.sdk.partner.aslbl.obfuscated.SdkComponentBuilder
import com.avast.android.sdk.partner.aslbl.obfuscated.SecureLineInitializer
import javax.inject.Inject

object SecureLineBillingSdk {
    @set:Inject
    lateinit var billing: BillingInitializer

    @set:Inject
    lateinit var secureLine: SecureLineInitializer

    @set:Inject
    lateinit var configProvider: ConfigProvider

    fun initialize(application: Application, config: SecureLineBillingConfig) {
        // init SDK and dagger
        val component = SdkComponentBuilder.builder()
            .applicationModule(ApplicationModule(application))
            .build()

        // The component must be stored before inject(this), and injection must run before
        // configProvider is used, or these lateinit properties are still unset.
        ComponentHolder.initComponent(component)
        ComponentHolder.component().inject(this)
        configProvider.setConfig(config)

        // logging
        val logger = LogcatLogger()
        logger.minPriority = Log.VERBOSE
        Alf.loggers.add(logger)

        billing.initialize(application, config)
        secureLine.initialize(application, config)
    }
}
