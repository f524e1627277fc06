/*
 * Re-runs engine init with the given config under the engine lock, passing false where the full
 * initializer passes true, without checking or setting the initialized flag.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.sdk.antivirus.partner.AvSdkConfig

internal class EngineSoftInitializer(
    private val context: Context,
    private val antivirusSdk: AntivirusSdk,
    private val config: AvSdkConfig
) : () -> Unit {
    override fun invoke() {
        val initializationRequest = antivirusSdk.createEngineConfig(config)

        val engine = AntivirusEngine.getInstance()
        synchronized(engine) {
            engine.init(context, initializationRequest, false)
        }
    }
}
