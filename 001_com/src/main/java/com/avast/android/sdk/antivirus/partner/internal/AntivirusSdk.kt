/*
 * Wraps a scan engine behind a single entry point. init pulls helpers from the component in
 * InitHolder and starts the engine with an EngineConfig built from the caller's AvSdkConfig.
 * applyConfig then checks the host package, stores the config, sets up the Shepherd2 side and
 * pushes the engine config again. Each scan runs a file, with its PackageInfo when there is one,
 * through EngineScanner, maps every result with DetectionMapper, sorts by classification and pings
 * Shepherd2 once it is initialized. init must run before applyConfig or any scan, because those
 * read the lateinit helpers that init assigns.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.util.Patterns
import com.avast.android.partner.common.PartnerCommon
import com.avast.android.partner.common.proto.ShepherdPrefs
import com.avast.android.partner.internal.decryptors.AesDecryptor
import com.avast.android.sdk.antivirus.partner.AvSdkConfig
import com.avast.android.sdk.antivirus.partner.BuildConfig
import com.avast.android.sdk.antivirus.partner.EngineConfig
import com.avast.android.sdk.antivirus.partner.detection.Detection
import com.avast.android.shepherd2.Shepherd2
import java.io.File
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class AntivirusSdk {

    @Inject
    lateinit var analyticsHelper: ConfigProvider

    @Inject
    lateinit var burgerHelper: AnalyticsConfig

    /**
     * Assigned only in init; applyConfig reads it when communityIQEnabled is true, so calling
     * applyConfig first fails with UninitializedPropertyAccessException.
     */
    lateinit var productCodeManager: ConfigProvider3

    /**
     * Stays null until applyConfig gets past the host package check.
     */
    var config: AvSdkConfig? = null

    /**
     * The fixed toggles turn on app, cloud and heuristic scanning and turn off storage, file
     * shield, submit, install shield and URL scanning; every other field comes from config, the
     * shared common instance or burgerHelper.
     */
    internal fun createEngineConfig(config: AvSdkConfig): EngineConfig {
        val builder = EngineConfig.Builder()
        val common = PartnerCommon.getInstance()
        // The guid is read through the shared common instance below, so that instance must be
        // initialized first.
        common.checkInitialized()
        val guid = common.guid
        val engineConfig = builder.builder
        engineConfig.guid = guid
        engineConfig.partnerInfo = PartnerCommon.getInstance().configProvider.config.partnerId
        engineConfig.appScanEnabled = true
        engineConfig.storageScanEnabled = false
        engineConfig.fileShieldEnabled = false
        engineConfig.submitEnabled = false
        engineConfig.appInstallShieldEnabled = false
        engineConfig.urlScanEnabled = false
        engineConfig.communityIqEnabled = false
        engineConfig.cloudScanEnabled = true
        engineConfig.heuristicsEnabled = true
        engineConfig.burger = burgerHelper.burger
        // This replaces the false set a few lines above, so community IQ follows the caller's
        // config.
        engineConfig.communityIqEnabled = config.communityIQEnabled
        engineConfig.apiKey = config.apiKey
        engineConfig.updateServerAddress = config.updateServerAddress
        engineConfig.deviceId = config.deviceId
        // When ignoredPackages is null the builder's own value is left as is; otherwise the engine
        // gets a fresh LinkedList holding the same names.
        config.ignoredPackages?.let {
            engineConfig.ignoredPackages = LinkedList<String>().apply { addAll(it) }
        }
        engineConfig.autoUpdateEnabled = config.autoUpdateEnabled
        engineConfig.networkOperationEnabled = config.networkOperationEnabled
        engineConfig.loggingEnabled = config.loggingEnabled
        engineConfig.debug = BuildConfig.DEBUG
        return builder.build()
    }

    /**
     * Synchronized, so concurrent init calls run one after another; applyConfig and the scan
     * methods take no such lock.
     */
    @Synchronized
    fun init(context: Context, config: AvSdkConfig) {
        val sdkComponent = InitHolder.sdkComponent
                ?: throw IllegalStateException("Not initialized. Call init method first.")
        analyticsHelper = sdkComponent.updateManagerProvider.get() as ConfigProvider
        this.burgerHelper = sdkComponent.scanEnvironmentProvider.get() as AnalyticsConfig
        productCodeManager = ConfigProvider3(AesDecryptor())
        // Any exception from engine startup reaches the caller, and the Shepherd and config steps
        // below are then skipped.
        runCatching { ScanEngine.initialize(context, createEngineConfig(config)) }.getOrThrow()

        (analyticsHelper as ShepherdInitializer).initialize(config)
        applyConfig(context, config)
    }

    /**
     * Steps run in order and a throw stops the rest: a bad custom analytics address is rejected
     * after this.config and the network preference are written but before serverUri, Shepherd
     * initialization and the engine update.
     */
    fun applyConfig(context: Context, config: AvSdkConfig) {
        if (config.communityIQEnabled) {
            val packageName = context.packageName
            // The host package must be a key in the map held by productCodeManager; its value
            // becomes burgerHelper's request id.
            val requestId = productCodeManager.config.value[packageName]
            if (requestId == null)
                throw IllegalArgumentException("The package name of the host app is not registered in this version of SDK. " +
                        " Please contact the Partner SDK Delivery team of Example Vendor to register it.")
            burgerHelper.requestId = requestId
        }
        this.config = config
        (analyticsHelper as ShepherdInitializer).apply {
            ShepherdPrefs.getInstance(Shepherd2.appContext).prefs.edit()
                .putBoolean("shepherdNetworkConnectionsEnabled", config.networkOperationEnabled)
                .apply()
            config.customAnalyticsServerAddress?.also {
                // The whole address must match Patterns.WEB_URL; a match on only part of it is
                // rejected.
                if (!Patterns.WEB_URL.matcher(it.toString()).matches()) {
                    val message = "Not a valid custom analytics uri = $it"
                    Loggers.sdk.debug(message)
                    throw IllegalArgumentException(message)
                }
                serverUri = it
            }
            initialize(config)
        }

        runCatching { ScanEngine.updateConfig(context, createEngineConfig(config)) }.getOrThrow()
    }

    fun refreshShepherd() {
        if ((analyticsHelper as ShepherdInitializer).initialized) {
            Shepherd2.ping()
        }
    }

    /**
     * Any exception, including a package name the package manager does not know, turns the result
     * into the single appNotFoundError detection. When there is more than one result, the list is
     * sorted by descending classification.
     */
    fun scanApplication(
        info: ApplicationInfo,
        context: Context,
        skipPackages: Int?,
        flags: Long
    ): List<Detection> =
        runCatching {
            scanFileToDetections(
                context,
                skipPackages,
                File(info.sourceDir),
                context.packageManager.getPackageInfo(info.packageName, 0),
                flags
            )
        }.getOrDefault(listOf(ListPartitioner.appNotFoundError))
            .toMutableList().also {
                if (it.size > 1) {
                    it.sortWith(compareByDescending { detection -> detection.classification })
                }
            }

    /**
     * Works like scanApplication but passes no PackageInfo, and any failure yields
     * fileNotFoundError.
     */
    fun scanFile(file: File, context: Context, skipPackages: Int?, flags: Long): List<Detection> =
        runCatching {
            scanFileToDetections(context, skipPackages, file, null, flags)
        }.getOrDefault(listOf(ListPartitioner.fileNotFoundError))
            .toMutableList().also {
                if (it.size > 1) {
                    it.sortWith(compareByDescending { detection -> detection.classification })
                }
            }

    /**
     * Runs on the IO dispatcher and scans one app at a time; the outer list keeps the input order,
     * with one detection list per app.
     */
    suspend fun scanList(context: Context, list: List<ApplicationInfo>, flags: Long) = withContext(Dispatchers.IO) {
        list.map { scanApplication(it, context, null, flags) }
    }

    suspend fun scanListAsync(context: Context, list: List<File>, flags: Long) = withContext(Dispatchers.IO) {
        list.map { scanFile(it, context, null, flags) }
    }

    fun scanFileToDetections(
        context: Context,
        skipPackages: Int?,
        file: File,
        packageInfo: PackageInfo?,
        flags: Long
    ): ArrayList<Detection> =
        EngineScanner.scan(context, skipPackages, file, packageInfo, flags)
            .map { DetectionMapper.toDetection(it) }
            .toCollection(ArrayList()).also {
                // Reached only when the scan returns, so a throwing scan skips the ping;
                // refreshShepherd pings only once Shepherd is initialized.
                refreshShepherd()
            }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
