package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.burger.Burger
import com.avast.android.sdk.antivirus.communityiq.internal.data.core.CommunityIqDatabase
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttpEngine
import kotlinx.coroutines.CoroutineScope

/**
 * A factory for creating a [FileSubmitter] instance.
 */
internal class ScanServiceFactory(
    private val parent: ScanSession
) : () -> FileSubmitter {
    override fun invoke(): FileSubmitter {
        val options = parent.options

        // This cast throws ClassCastException if defaultLazy holds anything but an HttpClient.
        val httpClient = parent.defaultLazy.value as HttpClient

        val submitter = SampleSubmitter(
            guid = options.description,
            engine = httpClient.engine as OkHttpEngine
        )

        val sampleSubmitter = DetectionWrapper(submitter)
        // Reading primaryLazy here resolves its value when FileSubmitter is built, not on first
        // use.
        val submitStatusUpdater = SubmitStatusUpdater(
            (parent.primaryLazy.value).getDao()
        )

        val workScheduler = WorkScheduler(
            parent.context,
            guid = options.description,
            apiKey = options.label
        )

        return FileSubmitter(
            guid = options.description,
            submitter = sampleSubmitter,
            dependencies = submitStatusUpdater,
            config = workScheduler
        )
    }
}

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
