/*
 * On first use, builds the Burger analytics setup and the OkHttp client it sends through, with
 * version data read from the package manager.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import com.avast.android.burger.BurgerConfig
import com.avast.android.partner.common.BurgerHelper
import com.avast.android.partner.common.PartnerCommon
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkConfig @Inject constructor(context: Context) {

    /**
     * First access builds burgerConfig, which builds okHttpClient and reads the version fields and
     * PartnerCommon's guid.
     */
    val burgerHelper by lazy { BurgerHelper.initialize(context, burgerConfig) }
    val burgerConfig by lazy {
        BurgerConfig.newDefaultBuilder()
                .setProductCode(212)
                .setEventTypePrefix(49)
                .setEventTypeBase(2)
                .setGuid(PartnerCommon.getInstance().guid)
                .setProfileId(DeviceId.getDeviceId(context))
                .setProductVersion(versionName)
                .setProductVersionCode(versionCode)
                .setThemeId(0)
                .setRequestTimeoutMillis(TimeUnit.SECONDS.toMillis(5))
                .setHttpClient(okHttpClient)
                .setBackendUrl(analyticsUrl)
                .build()
    }
    val analyticsUrl by lazy {
        "https://analytics.example"
    }
    /**
     * The disk cache sits in the app cache directory, limited to 3 * 2 * 1024 * 1024 bytes, which
     * is 6 MiB.
     */
    val okHttpClient by lazy {
        OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .dns(TimeoutDns(TimeUnit.SECONDS))
                .connectTimeout(5, TimeUnit.SECONDS).cache(Cache(context.cacheDir, 3L * 2 * 1024 * 1024)).build()
    }

    val versionName by lazy { context.packageManager.getPackageInfo(context.packageName, 0).versionName }

    /**
     * toInt() keeps only the low 32 bits of the long version code.
     */
    val versionCode by lazy { context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt() }

}
