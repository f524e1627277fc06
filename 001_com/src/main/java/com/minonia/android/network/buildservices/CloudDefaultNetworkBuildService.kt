/*
 * Adds certificate pins from ApiConfigManager when the sslPinningEnabled flag is on, and otherwise
 * leaves the pin builder untouched. It extends DefaultNetworkBuildService directly, so it takes
 * none of the CloudBase retry or session settings.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.utils.NetworkUtils
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder
import java.util.ArrayList
import javax.inject.Provider

/**
 * Build NetworkServices for network requests not originating from the models module.
 */
internal class CloudDefaultNetworkBuildService(
    log: NetworkLogger,
    private val featureManagerProvider: Provider<*>,
    private val apiConfigManager: ApiConfigManager
) : DefaultNetworkBuildService() {

    override fun configureCertificatePin(certificatePinBuilder: CertificatePinBuilder) {
        val featureManager = featureManagerProvider.get() as FeatureManager
        if (featureManager.isEnabled("sslPinningEnabled")) {
            val config = apiConfigManager
            val servers = config.getPins()
            val result = ArrayList<String>()
            // Domains are recorded in order, and pins are copied only when a domain repeats. For
            // example, domains a, b, a copy all three pins at the third entry, while a, b copy
            // none.
            for (server in servers) {
                if (result.contains(server.domain)) {
                    for (server1 in apiConfigManager.getPins()) {
                        val hostNameForPin = server1.domain
                        // Each pin is stored as digest/value and appended to its host's list, so a
                        // host with two entries ends up with two values. Hosts that
                        // NetworkUtils.isNullOrEmpty flags are skipped.
                        val pinValue = "${server1.digest}/${server1.value}"
                        if (!NetworkUtils.isNullOrEmpty(hostNameForPin)) {
                            val pins = certificatePinBuilder.pins
                            val pinValues: MutableList<String> = pins[hostNameForPin] ?: ArrayList()
                            pinValues.add(pinValue)
                            pins[hostNameForPin] = pinValues
                        }
                    }
                    break
                }
                result.add(server.domain)
            }
        }
    }
}
