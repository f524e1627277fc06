package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.sdk.antivirus.partner.EngineConfig
import com.avast.android.sdk.antivirus.partner.EngineInterface
import com.avast.android.urlinfo.obfuscated.Engine

/**
 * Holds the scan engine ([EngineInterface]'s) and the config it was last given; the SDK starts it
 * and then only updates its config.
 */
internal object ScanEngine {
    val engine: Engine = EngineInterface.engine

    @Volatile
    var config: EngineConfig? = null
        private set

    /**
     * The engine is kept when the SDK's start fails after this step, so the next start of the SDK
     * starts it again with that start's config.
     */
    @Synchronized
    fun initialize(context: Context, config: EngineConfig) {
        EngineInterface.initialize(context, config)
        this.config = config
    }

    @Synchronized
    fun updateConfig(context: Context, config: EngineConfig) {
        engine.configure(config.settings)
        this.config = config
    }
}
