/*
 * Performs the full, one-time engine start-up as a callable function: it builds the engine config,
 * then under the engine's lock sets up dependencies, initializes the engine and registers the scan
 * library.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.sdk.antivirus.partner.AvSdkConfig

internal class EngineInitializer(
    private val context: Context,
    private val antivirusSdk: AntivirusSdk,
    private val config: AvSdkConfig
) : () -> Unit {
    override fun invoke() {
        val initializationRequest = antivirusSdk.createEngineConfig(config)

        val engine = AntivirusEngine.getInstance()
        synchronized(engine) {
            if (context == null) {
                throw IllegalArgumentException("Context or configuration can't be null")
            }

            // A second full initialization fails here; the flag is set only after every step
            // succeeds, so any throw leaves it false.
            if (engine.initialized) {
                throw IllegalStateException("Engine already initialized")
            }

            EngineSetup.setUp(context, null)
            engine.initDependencies()
            engine.init(context, initializationRequest, true)

            SdkLog.logger.logMessage("Initialization of Antivirus Engine")

            AvLibrary.getInstance().register(context, initializationRequest)

            engine.initialized = true
        }
    }
}
