package com.avast.android.sdk.networksecurity.partner.detection

import com.garvimex.android.MainApplication
import kotlinx.coroutines.Job

/**
 * Core of the network security scan, one per process ([manager]); SdkInitializer initializes it
 * once. It holds the four detectors, the network check, the running flag ([initialized], guarded
 * by this object's lock) and the results of the current scan, which NetworkScanner drives.
 */
class NetworkSecurityManager private constructor() : ScanStateSource {

    /** True while a scan runs. */
    var initialized = false

    /** Results of the current scan; a new one for every scan. */
    var scanContext = ScanResults()

    lateinit var network: NetworkConnectionCheck

    /** The running scan coroutine, if one was launched. */
    var job: Job? = null

    lateinit var httpInjectionDetector: NetworkDetector
    lateinit var mitmDetector: NetworkDetector
    lateinit var sslStripDetector: NetworkDetector
    lateinit var weakWifiSettingsDetector: NetworkDetector

    private val configHolder = ConfigHolder()

    fun getDetectors(): List<NetworkDetector> =
        listOf(mitmDetector, httpInjectionDetector, sslStripDetector, weakWifiSettingsDetector)

    /** Logs the running flag whenever a scan starts or ends. */
    fun notifyScanStateChanged() {
        SdkLogs.hnsLog.debug(if (initialized) "Network scan running." else "Network scan stopped.")
    }

    /**
     * Builds the detectors and the network check from the SDK's modules, as one graph: one URL
     * decryptor, one OkHttp client holder and one SecureHttpClient shared by all detectors.
     */
    fun init(context: MainApplication, config: ScanReport) {
        configHolder.config = config
        val securityModule = SecurityModule()
        securityModule.application = context
        val networkModule = NetworkModule()
        val resultsModule = ScanResultsModule()
        val detectorModule = DetectorModule(this)
        val logs = securityModule.provideSdkLogs()
        val urlDecryptor = securityModule.provideUrlDecryptor(securityModule.provideSnapshotEvents())
        val okHttpClientHolder = securityModule.provideOkHttpClientHolder()
        network = networkModule.provideNetworkStatus(securityModule.provideContext(), BuildVersionProvider())
        val client = networkModule.provideClient(urlDecryptor, okHttpClientHolder, logs)
        DetectorInjector.injectMitmDetector(this, detectorModule.provideMitmDetector(
            urlDecryptor, network, client, okHttpClientHolder, logs, resultsModule.provideMitmResult()))
        DetectorInjector.injectHttpInjectionDetector(this, detectorModule.provideHttpInjectionDetector(
            urlDecryptor, network, client, okHttpClientHolder, logs, resultsModule.provideHttpInjectionResult()))
        DetectorInjector.injectSslStripDetector(this, detectorModule.provideSslStripDetector(
            urlDecryptor, network, client, okHttpClientHolder, logs, resultsModule.provideSslStripResult()))
        DetectorInjector.injectWeakWifiSettingsDetector(this, detectorModule.provideWeakWifiSettingsDetector(
            securityModule.provideContext(), network, logs, resultsModule.provideWeakWifiSettingResult()))
    }

    companion object {
        val manager: Lazy<NetworkSecurityManager> = lazy { NetworkSecurityManager() }
    }
}
