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
import com.minonia.android.cloud.sdk.`CloudSdk$downloadSncConfigurations$1`
import com.minonia.android.cloud.sdk.di.CloudSdkInjectionWrapper
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Builds the CloudSdk once per process. Later getInstance calls return that instance and ignore
 * their Application argument.
 */
internal class SdkProvider {

    companion object : SingletonHolder<CloudSdk, Application>({ application: Application ->
        val sncConfigurator = SNCRNotificationConfigurator().apply { this.application = application }
        val cloudSdkInjectionWrapper = CloudSdkInjectionWrapper()
        /**
         * The injector fills cloudSdkInjectionWrapper.cloudSdk, which every later step reads.
         */
        CloudSdkInjector.initialize(cloudSdkInjectionWrapper, application, sncConfigurator)

        val cloudSdk = cloudSdkInjectionWrapper.cloudSdk
        val apiConfigManager = cloudSdk.apiConfigManager

        (apiConfigManager.i as LogImpl).a("ApiConfigManager", "init()")
        apiConfigManager.a.c = apiConfigManager
        apiConfigManager.z()

        val pinStoreManager = apiConfigManager.G0.get()
        pinStoreManager.j.d.r(pinStoreManager)
        (pinStoreManager.l as BaseReachability).b(pinStoreManager)

        apiConfigManager.x0 = apiConfigManager.g.getDimensionPixelSize(R.dimen.album_art_icon_size)

        // Device id: the Android id, or a generated installation id when it is empty
        val deviceDetails = apiConfigManager.D0.get()
        var deviceId: String? = Settings.Secure.getString(deviceDetails.b.contentResolver, "android_id")
        if (TextUtils.isEmpty(deviceId)) {
            (deviceDetails.a as LogImpl).a("DeviceDetails", "getId: android id is empty, generating installation id")
            val context = deviceDetails.b
            // The class lock stops concurrent callers from each writing the INSTALLATION file.
            // Installation.a caches the id, so the file is read at most once per process.
            synchronized(Installation::class.java) {
                if (Installation.a == null) {
                    val file = File(context.filesDir, "INSTALLATION")
                    try {
                        // An existing file is reused, so the generated id stays the same across
                        // launches while app data remains.
                        if (!file.exists()) {
                            val stream = FileOutputStream(file)
                            stream.write(UUID.randomUUID().toString().toByteArray())
                            stream.close()
                        }
                        Installation.a = Installation.a(file)
                    } catch (e: Exception) {
                        // Any I/O failure here stops SDK creation.
                        throw RuntimeException(e)
                    }
                }
                deviceId = Installation.a
            }
        }
        (deviceDetails.a as LogImpl).a("DeviceDetails", "getId: returning id %s", deviceId)
        /**
         * deviceId fills the format argument of x_application_identifier.
         */
        apiConfigManager.w0 = apiConfigManager.g.getString(R.string.x_application_identifier, deviceId)

        apiConfigManager.z0 = (apiConfigManager.E0.get() as DevicePropertiesImpl).e
        /**
         * A0 copies z0, so z0 must be assigned first.
         */
        apiConfigManager.A0 = apiConfigManager.z0

        val folderPrefix = apiConfigManager.g.getString(R.string.handset_folder_prefix)
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        /**
         * Example: manufacturer "Google" and model "Pixel 7" give DeviceDetails.a("Google") + " "
         * + DeviceDetails.a("Pixel 7"). When both names match ignoring case, the model is used
         * once.
         */
        val deviceName = if (model.equals(manufacturer, ignoreCase = true)) {
            DeviceDetails.a(model)
        } else {
            DeviceDetails.a(manufacturer) + " " + DeviceDetails.a(model)
        }
        (deviceDetails.a as LogImpl).a("DeviceDetails", "name = %s", deviceName)
        apiConfigManager.q = folderPrefix + deviceName

        apiConfigManager.M0.a()
        cloudSdk.apiConfigManager.u()

        val networkManager = cloudSdk.networkManager
        networkManager.f = cloudSdk.cloudSdkNetworkSession
        cloudSdk.cloudSdkNetworkSession.d(networkManager)

        cloudSdk.sncConfigRequest.b(true, `CloudSdk$downloadSncConfigurations$1`(cloudSdk))

        /**
         * Returns the same instance that was configured above.
         */
        cloudSdkInjectionWrapper.cloudSdk
    })

}
