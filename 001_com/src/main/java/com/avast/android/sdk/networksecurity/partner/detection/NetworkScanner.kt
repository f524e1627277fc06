package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.partner.common.PartnerCommon
import com.avast.android.sdk.networksecurity.partner.HnsSdkConfig
import com.avast.android.sdk.networksecurity.partner.ScanListener
import com.avast.android.shepherd2.Shepherd2
import com.garvimex.android.MainApplication
import com.garvimex.android.util.bugtracker.BugTracker

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class NetworkScanner {

    @Inject lateinit var analyticsTracker: AnalyticsTracker

    @Inject lateinit var networkConfig : NetworkConfig

    @Inject lateinit var partnerConstants : PartnerConstants

    @Inject lateinit var settings: Settings2

    /**
     * Results reach the listener through ScanResultsNotifier. This throws if the SDK is not
     * initialized. If sdk_enabled is explicitly false, it returns without ever calling the
     * listener; a missing value counts as enabled.
     */
    fun startScan(listener: ScanListener) {

        if (!SdkInitializer.initialized.get()) {
            throw IllegalStateException("SDK not init, please call initialize() first.")
        }

        // 0. Check if SDK is valid (we have a valid API Key to use it)
        if (!settings.preferences.getBoolean("sdk_enabled", true)) {
            // SDK doesn't have a valid API Key to be used
            val sdkInvalidKey = java.lang.Exception("SDK doesn't have a valid API Key to be used.")
            // Log
            SdkLogs.hnsLog.error(sdkInvalidKey.message ?: "")
            // Report
            BugTracker.getInstance().recordError("An exception occured in Avast Network Security SDK: ", sdkInvalidKey)
            // Abort whole flow on true
            return
        }

        // 1. Call Shepherd2 if analytics is initialized
        if((analyticsTracker as AnalyticsHelper2).initialized){
            // Skipped when analytics never finished initializing; the scan still runs.
            Shepherd2.ping()
        }

        // 2. really start the scan
        val resultsNotifier = ScanResultsNotifier(listener)
        // Get the SDK core instance
        val sdk = synchronized(SdkInitializer) {
            // Check if SDK is initialized
            when (SdkInitializer.initialized.get())
            {
                // Checked again while holding the SdkInitializer lock, before the core is taken.
                true -> SdkInitializer.sdk
                else -> throw IllegalStateException("HNS SDK is not initialized!")
            }
        }
        // Mark scanner is running
        synchronized(sdk) {
            // Listeners see the running state even when the network check below ends the scan
            // right away.
            sdk.initialized = true
            sdk.notifyScanStateChanged()

            // Entering request scan state, new context for scan result
            SdkLogs.hnsLog.debug("Start network scanning.")
            // A fresh ScanResults for every scan, so no result from an earlier run leaks into this
            // report.
            sdk.scanContext = ScanResults()

            // Network is currently not available
            if (!sdk.network.isHttpPingPossible()) {
                // The running flag is cleared and announced before the NETWORK_UNAVAILABLE results
                // are delivered.
                sdk.initialized = false
                sdk.notifyScanStateChanged()

                SdkLogs.hnsLog.debug("Network connection unavailable.")

                // No usable network, set results
                sdk.scanContext.problem = ScanResults.ScanStatus2.NETWORK_UNAVAILABLE

                // Notify main flow
                resultsNotifier.onResults(sdk.scanContext)

                // Abort all next phases
                return
            }

            // Start scanner coroutine now
            val detectors = sdk.getDetectors()
            val detectorsSize: Int = detectors.size
            // A boxed Int starting at 0, so the coroutine can update a count this scope also
            // holds.
            val numberOfFinisher = Ref.IntRef()

            val exceptionHandler = ScanExceptionHandler(CoroutineExceptionHandler, sdk, resultsNotifier)
            // The try only catches failures while launching. Exceptions thrown inside the running
            // coroutine go to exceptionHandler instead.
            val result: Throwable? = try {
                val startTime = System.currentTimeMillis()
                // Run scan asynchronously
                val coroutineScope = CoroutineScope(Dispatchers.Default + exceptionHandler)
                sdk.job = coroutineScope.launch {
                    ScanCoroutine(detectors,sdk,resultsNotifier,detectorsSize,startTime,numberOfFinisher,detectorsSize)
                }
                null
            } catch (ex: Throwable) {
                ex
            }

            when {
                // Cleanup runs only when the launch failed and the scan is still marked running.
                // In every other case the method returns and leaves the launched job running.
                result != null && sdk.initialized -> {
                    sdk.initialized = false

                    sdk.job?.cancel()
                    sdk.notifyScanStateChanged()

                    SdkLogs.hnsLog.error("Coroutine onFailure : ${result.message}")
                    // The failure is reported on the main dispatcher rather than inside the sdk
                    // lock.
                    CoroutineScope(Dispatchers.Main).launch {
                        ScanFailureHandler(resultsNotifier,result)
                    }
                    return
                }
                else -> return
            }
        }
    }

    @Synchronized
    fun initialize2(context: MainApplication, config: HnsSdkConfig) {
        // The component must already exist. Injection has to come before analyticsTracker and
        // networkConfig are read below.
        val component = SettingsHolder.settings
                ?: throw IllegalStateException("Not initialized. Call init method first.")
        component.inject(this)
        (analyticsTracker as AnalyticsHelper2).initialize(config)
        // Burger configuration
        configureBurger(context, config)
    }

    /**
     * Builds a report that carries the installation GUID and the burger helper, then passes it to
     * SdkInitializer.
     */
    @Synchronized
    fun configureBurger(context: MainApplication, config: HnsSdkConfig) {
        // Create a new report object
        val reportObject = ScanReport.Builder()
                .setGUID(PartnerCommon.getInstance().guid)
                .setBurger(networkConfig.burgerHelper)
                .build()
        // Initialize SDK
        SdkInitializer.initialize(context, reportObject)
    }

}
