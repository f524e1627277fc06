/*
 * Dagger module that supplies a None value with reason NOT_STARTED for each of the four detector
 * result types, matching the defaults in ScanResults. The providers carry no scope annotation, so
 * Dagger calls them again for every injection, and each consumer gets its own object instead of a
 * shared one.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult
import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult

import dagger.Module
import dagger.Provides

@Module
class ScanResultsModule {

   @Provides
    fun provideHttpInjectionResult() : HttpInjectionResult{
        return HttpInjectionResult.None(HttpInjectionResult.NoneResultReason.NOT_STARTED)
    }

    @Provides
    fun provideMitmResult() : MitmResult{
        return MitmResult.None(MitmResult.NoneResultReason.NOT_STARTED)
    }

    @Provides
    fun provideSslStripResult() : SslStripResult{
        return SslStripResult.None(SslStripResult.NoneResultReason.NOT_STARTED)
    }

    @Provides
    fun provideWeakWifiSettingResult() : WeakWifiSettingResult {
        return WeakWifiSettingResult.None(WeakWifiSettingResult.NoneResultReason.NOT_STARTED)
    }
}
