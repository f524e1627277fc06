package com.avast.android.sdk.antivirus.partner

import android.content.Context
import com.avast.android.sdk.antivirus.partner.internal.AntivirusSdk
import com.avast.android.sdk.antivirus.partner.internal.AppModule
import com.avast.android.sdk.antivirus.partner.internal.InitHolder
import com.avast.android.sdk.antivirus.partner.internal.ScannerComponent
import com.avast.android.sdk.antivirus.internal.SdkComponents
import com.avast.android.sdk.antivirus.update.internal.VpsUpdateScheduleService

/**
 * Entry point of the antivirus SDK for the host app: one [AntivirusSdk] core, set up by [init].
 */
object AvSdk {

    @JvmStatic
    val avSdkCore: AntivirusSdk = AntivirusSdk()

    /** True once [init] has finished without an error. */
    @JvmStatic
    @Volatile
    var isEnabled: Boolean = false
        private set

    @JvmStatic
    @Synchronized
    fun init(context: Context, config: AvSdkConfig) {
        if (isEnabled) {
            avSdkCore.applyConfig(context.applicationContext, config)
        } else {
            if (InitHolder.sdkComponent == null) {
                InitHolder.sdkComponent = ScannerComponent.Builder(0).apply {
                    appModule = AppModule(context.applicationContext)
                }.build()
            }
            avSdkCore.init(context.applicationContext, config)
            isEnabled = true
        }
        // The app's update service is found in its manifest, and the next definitions update is
        // scheduled (or cancelled, with auto-update off).
        SdkComponents.init(context.applicationContext)
        VpsUpdateScheduleService.schedule(context.applicationContext, config)
    }
}
