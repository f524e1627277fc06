/*
 * Builds and configures the single CloudSdk instance through SingletonHolder, so this setup runs
 * once, on the first getInstance(application) call, and later calls return the same object. It
 * injects the SDK with an SNCRNotificationConfigurator and initialises the API configuration. It
 * then wires the pin store manager as an observer and sets the device-derived identifiers, tablet
 * flags and handset folder name. Last, it registers background and network services and starts a
 * global SNC configuration download.
 */
package com.garvimex.android.minonia.gateway

import android.app.Application
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl
import com.bridato.syncdrive.android.model.device.DeviceDetails
import com.bridato.syncdrive.android.model.device.Installation
import com.bridato.syncdrive.android.model.util.LogImpl
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.android.cloud.sdk.di.CloudSdkInjectionWrapper
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

internal class SdkProvider {

    companion object : SingletonHolder<CloudSdk, Application>({ application: Application ->
        val sncConfigurator = SNCRNotificationConfigurator().apply { this.application = application }
        val cloudSdkInjectionWrapper = CloudSdkInjectionWrapper()
        CloudSdkInjector.initialize(cloudSdkInjectionWrapper, application, sncConfigurator)

        val cloudSdk = cloudSdkInjectionWrapper.cloudSdk
        val apiConfigManager = cloudSdk.apiConfigManager

        (apiConfigManager.log as LogImpl).a("ApiConfigManager", "init()")
        apiConfigManager.debugProperties.apiConfigManager = apiConfigManager
        apiConfigManager.initConstants()

        val pinStoreManager = apiConfigManager.pinStoreManagerProvider.get()
        /**
         * The pin store manager observes both SNC configuration changes and reachability changes.
         */
        cloudSdk.sncConfigRequest.configurationSdk.registerObserver(pinStoreManager)
        (pinStoreManager.reachability as BaseReachability).addObserver(pinStoreManager)

        apiConfigManager.albumArtIconSize = apiConfigManager.resources.getDimensionPixelSize(R.dimen.album_art_icon_size)

        // Device id: the Android id, or a generated installation id when it is empty
        val deviceDetails = apiConfigManager.deviceDetailsProvider.get()
        var deviceId: String? = Settings.Secure.getString(deviceDetails.context.contentResolver, "android_id")
        /**
         * TextUtils.isEmpty is true for both null and an empty string, so either case falls back
         * to the installation id.
         */
        if (TextUtils.isEmpty(deviceId)) {
            (deviceDetails.log as LogImpl).a("DeviceDetails", "getId: android id is empty, generating installation id")
            val context = deviceDetails.context
            // The class lock stops concurrent callers from each writing the INSTALLATION file.
            // Installation.installationId caches the id, so the file is read at most once per process.
            synchronized(Installation::class.java) {
                if (Installation.installationId == null) {
                    val file = File(context.filesDir, "INSTALLATION")
                    try {
                        // The file is written only when it is missing, so a generated id is reused
                        // after restarts.
                        if (!file.exists()) {
                            val stream = FileOutputStream(file)
                            // use closes the stream even if the write throws.
                            stream.use { stream.write(UUID.randomUUID().toString().toByteArray()) }
                        }
                        Installation.installationId = Installation.readFileContents(file)
                    } catch (e: Exception) {
                        // Any failure here stops SDK creation. SingletonHolder keeps its creator
                        // when the creator throws, so a later getInstance call runs this setup
                        // again.
                        throw RuntimeException(e)
                    }
                }
                deviceId = Installation.installationId
            }
        }
        (deviceDetails.log as LogImpl).a("DeviceDetails", "getId: returning id %s", deviceId)
        /**
         * deviceId fills the format argument of the x_application_identifier string resource.
         */
        apiConfigManager.applicationIdentifier = apiConfigManager.resources.getString(R.string.x_application_identifier, deviceId)

        apiConfigManager.tabletLayout = (apiConfigManager.devicePropertiesProvider.get() as DevicePropertiesImpl).tablet
        /**
         * tablet copies tabletLayout, so tabletLayout must be assigned first.
         */
        apiConfigManager.tablet = apiConfigManager.tabletLayout

        val folderPrefix = apiConfigManager.resources.getString(R.string.handset_folder_prefix)
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        /**
         * Example: manufacturer "Google" and model "Pixel 7" give DeviceDetails.capitalizeFirst("Google") + " "
         * + DeviceDetails.capitalizeFirst("Pixel 7"). When both names match ignoring case, the model is used
         * once.
         */
        val deviceName = if (model.equals(manufacturer, ignoreCase = true)) {
            DeviceDetails.capitalizeFirst(model)
        } else {
            DeviceDetails.capitalizeFirst(manufacturer) + " " + DeviceDetails.capitalizeFirst(model)
        }
        (deviceDetails.log as LogImpl).a("DeviceDetails", "name = %s", deviceName)
        /**
         * The folder prefix and the device name are joined with no separator.
         */
        apiConfigManager.handsetFolderName = folderPrefix + deviceName

        apiConfigManager.cloudSdkBackgroundManager.register()
        cloudSdk.apiConfigManager.applyConfiguration()

        val networkManager = cloudSdk.networkManager
        networkManager.session = cloudSdk.cloudSdkNetworkSession
        cloudSdk.cloudSdkNetworkSession.registerBuildServices(networkManager)

        // The global SNC configuration is fetched at once; its outcome is logged.
        cloudSdk.sncConfigRequest.downloadGlobalConfig(true, object : ConfigurationObservable {
            override fun onConfigurationChanged(updated: Boolean, exception: SncException?) {
                // The callback only logs; neither the updated flag nor the exception changes any
                // state here.
                cloudSdk.log.d(CloudSdk.TAG, "downloadSncConfigurations updated: %b, exception: %s", updated, exception)
            }
        })

        /**
         * As the lambda's last expression, this is the instance that SingletonHolder stores and
         * returns.
         */
        cloudSdkInjectionWrapper.cloudSdk
    })

}
