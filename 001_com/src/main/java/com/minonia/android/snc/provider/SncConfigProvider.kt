/*
 * Registers each SNC configuration section with the configuration SDK, giving each a JSON key and
 * a default instance, and reads typed sections back. Registration runs in init, so it is done
 * before any getter can be called on the instance. getConfigOrDefault returns the SDK's element
 * for a key only when that element is of the requested class. Otherwise it builds a new instance
 * through the no-argument constructor, so the section getters never return null. Each getter asks
 * the SDK again on every access; nothing is cached here.
 */
package com.minonia.android.snc.provider

import com.google.gson.Gson
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.model.config.Analytics
import com.minonia.mobilecomponents.android.snc.model.config.Atp
import com.minonia.mobilecomponents.android.snc.model.config.Connections
import com.minonia.mobilecomponents.android.snc.model.config.Core
import com.minonia.mobilecomponents.android.snc.model.config.DataClasses
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault
import com.minonia.mobilecomponents.android.snc.model.config.PrivateVault
import com.minonia.mobilecomponents.android.snc.model.config.Download
import com.minonia.mobilecomponents.android.snc.model.config.FeatureCodeReporting
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions
import com.minonia.mobilecomponents.android.snc.model.config.Info
import com.minonia.mobilecomponents.android.snc.model.config.PageSize
import com.minonia.mobilecomponents.android.snc.model.config.Pins
import com.minonia.mobilecomponents.android.snc.model.config.Rcs
import com.minonia.mobilecomponents.android.snc.model.config.RealTimes
import com.minonia.mobilecomponents.android.snc.model.config.Salt
import com.minonia.mobilecomponents.android.snc.model.config.Upload
import com.minonia.mobilecomponents.android.snc.model.config.Urls
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class is to provide all SNC configuration values.
 */
@Singleton
open class SncConfigProvider @Inject constructor(
    private val configurationSdk: ConfigurationSdk,
    val log: Log,
    val gson: Gson
) {

    /**
     * This is to register all parameters to SDK.
     */
    init {
        // Every key string must match the key that the matching getter passes to
        // getConfigOrDefault, for example "connections" in both places; otherwise the getter never
        // finds the SDK data and always falls back to a new instance.
        configurationSdk.registerType(Salt::class.java, Salt(), "salt")
        configurationSdk.registerType(Download::class.java, Download(), "download")
        configurationSdk.registerType(DigitalVault::class.java, DigitalVault(), "digitalVault")
        configurationSdk.registerType(Core::class.java, Core(), "core")
        configurationSdk.registerType(FileExtensions::class.java, FileExtensions(), "fileExtensions")
        configurationSdk.registerType(PageSize::class.java, PageSize(), "pageSize")
        configurationSdk.registerType(Connections::class.java, Connections(), "connections")
        configurationSdk.registerType(Urls::class.java, Urls(), "urls")
        configurationSdk.registerType(Upload::class.java, Upload(), "upload")
        configurationSdk.registerType(Rcs::class.java, Rcs(), "rcs")
        configurationSdk.registerType(DataRecovery::class.java, DataRecovery(), "dataRecovery")
        configurationSdk.registerType(FeatureCodeReporting::class.java, FeatureCodeReporting(), "featureCodeReporting")
        configurationSdk.registerType(Atp::class.java, Atp(), "atp")
        configurationSdk.registerType(Info::class.java, Info(), "info")
        configurationSdk.registerType(DataClasses::class.java, DataClasses(), "dataClasses")
        configurationSdk.registerType(Pins::class.java, Pins(), "pins")
        configurationSdk.registerType(Analytics::class.java, Analytics(), "analytics")
        configurationSdk.registerType(PrivateVault::class.java, PrivateVault(), "privateVault")
        // The class passed is plain ArrayList, because generic element types are erased at
        // runtime, so this registration carries no Feature type.
        configurationSdk.registerType(ArrayList<Any>().javaClass, ArrayList<Any>(), "features")
    }

    companion object {
        val TAG: String = SncConfigProvider::class.java.simpleName
    }

    /**
     * Uses isAssignableFrom, so an element whose class is a subclass of configClass is also
     * accepted. A null element, or one of an unrelated class, triggers the fallback. The result is
     * typed Any, so callers must cast it, as the getters below do.
     */
    fun getConfigOrDefault(configClass: Class<*>, key: String) : Any {
        val config = configurationSdk.getElementData(key)
        if (config != null && (configClass.isAssignableFrom(config.javaClass))) {
            return config
        }
        // Each fallback call creates a new object that is not stored, so changes made to it are
        // lost; reflection throws if the class has no accessible no-argument constructor.
        return configClass.getDeclaredConstructor().newInstance()
    }

    /**
     * The cast always succeeds, because getConfigOrDefault returns either an instance of the
     * requested class or a new one.
     */
    val connections: Connections
    get() = getConfigOrDefault(Connections::class.java, "connections") as Connections

    val core: Core
    get() = getConfigOrDefault(Core::class.java, "core") as Core

    val dataClasses: DataClasses
    get() = getConfigOrDefault(DataClasses::class.java, "dataClasses") as DataClasses

    val digitalVault: DigitalVault
    get() = getConfigOrDefault(DigitalVault::class.java, "digitalVault") as DigitalVault

    val pageSize: PageSize
    get() = getConfigOrDefault(PageSize::class.java, "pageSize") as PageSize

    val upload: Upload
    get() = getConfigOrDefault(Upload::class.java, "upload") as Upload

    /** A section by its class and key, as getConfigOrDefault gives it. */
    fun getConfig(configClass: Class<*>, key: String): Any = getConfigOrDefault(configClass, key)

    /** The app's configuration, read through this provider's section getters. */
    fun getAppConfig(): SncConfigProvider = this
}
