package com.avast.android.sdk.networksecurity.partner.detection

import com.garvimex.android.MainApplication
import java.util.concurrent.atomic.AtomicBoolean

object SdkInitializer {
    val initialized = AtomicBoolean(false)
    /**
     * Reading this before initialize() completes throws UninitializedPropertyAccessException.
     */
    lateinit var sdk: NetworkSecurityManager

    /**
     * Initialize the HNS SDK manager, can be run only once during the application lifecycle.
     *
     * @param context application context
     * @param config  SDK configuration
     */
    @Synchronized
    fun initialize(context: MainApplication, config: ScanReport) {
        // The check and the later set share the @Synchronized lock, so two concurrent calls cannot
        // both get past it.
        if (initialized.get()) {
            throw IllegalStateException("HNS SDK has been already initialized!")
        }
        val internal = NetworkSecurityManager.manager.value
        sdk = internal
        sdk.init(context, config)
        // Set only after init returns. If init throws, the flag stays false and a later call may
        // try again.
        initialized.set(true)
    }
}
