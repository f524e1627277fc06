package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult
import dagger.Module
import dagger.Provides

/**
 * Supplies the four detectors of the scan; the detectors that run on the scan's dispatchers get
 * [scanStateSource], the core whose scan they belong to.
 */
@Module
class DetectorModule(private val scanStateSource: ScanStateSource) {

    @Provides
    fun provideMitmDetector(urlDecryptor: UrlDecryptor, networkCheck: NetworkConnectionCheck, client: SecureHttpClient,
                            okHttpClientHolder: OkHttpClientHolder, logs: SdkLogs, result: MitmResult): NetworkDetector =
        MitmDetector(urlDecryptor, networkCheck, client, okHttpClientHolder, logs, result, scanStateSource)

    @Provides
    fun provideHttpInjectionDetector(urlDecryptor: UrlDecryptor, networkCheck: NetworkConnectionCheck, client: SecureHttpClient,
                                     okHttpClientHolder: OkHttpClientHolder, logs: SdkLogs, result: HttpInjectionResult): NetworkDetector =
        HttpInjectionCheck(urlDecryptor, networkCheck, client, okHttpClientHolder, logs, result, scanStateSource)

    @Provides
    fun provideSslStripDetector(urlDecryptor: UrlDecryptor, networkCheck: NetworkConnectionCheck, client: SecureHttpClient,
                                okHttpClientHolder: OkHttpClientHolder, logs: SdkLogs, result: SslStripResult): NetworkDetector =
        SslStripProbe(urlDecryptor, networkCheck, client, okHttpClientHolder, logs, result, scanStateSource)

    @Provides
    fun provideWeakWifiSettingsDetector(context: Context, networkCheck: NetworkConnectionCheck, logs: SdkLogs,
                                        result: WeakWifiSettingResult): NetworkDetector =
        WifiSecurityCheck(context, networkCheck, logs, result)
}
