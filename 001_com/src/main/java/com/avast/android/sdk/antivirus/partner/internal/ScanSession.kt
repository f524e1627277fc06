package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.burger.Burger
import com.avast.android.sdk.antivirus.communityiq.internal.data.core.CommunityIqDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * One community IQ session: the options it was set up with and the services its scans, submits
 * and reports share. Each service is built by its factory on first use and then kept: the HTTP
 * client, the submit database, the analytics config and the file submitter.
 */
internal class ScanSession(
    val context: Context,
    val options: Settings2,
    val burger: Burger?,
    val scope: CoroutineScope
) {
    val defaultLazy: Lazy<Any> = lazy(HttpClientFactory)
    val primaryLazy: Lazy<CommunityIqDatabase> = lazy(DatabaseInitializer(this))
    val secondaryLazy: Lazy<ServiceConfig> = lazy(ApiClientFactory(this))
    val tertiaryLazy: Lazy<FileSubmitter> = lazy(ScanServiceFactory(this))
}
