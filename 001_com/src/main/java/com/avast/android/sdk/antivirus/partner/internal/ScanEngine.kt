package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.sdk.antivirus.partner.EngineConfig
import com.avast.android.urlinfo.obfuscated.Engine
import com.avast.android.urlinfo.obfuscated.EngineImpl

/**
 * Holds the scan engine and the config it was last given; the SDK starts it once and then only
 * updates its config.
 */
internal object ScanEngine {
    val engine: Engine = EngineImpl()

    @Volatile
    var config: EngineConfig? = null
        private set

    @Synchronized
    fun initialize(context: Context, config: EngineConfig) {
        check(this.config == null) { "Engine already initialized" }
        updateConfig(context, config)
    }

    @Synchronized
    fun updateConfig(context: Context, config: EngineConfig) {
        engine.configure(config.settings)
        this.config = config
    }
}
