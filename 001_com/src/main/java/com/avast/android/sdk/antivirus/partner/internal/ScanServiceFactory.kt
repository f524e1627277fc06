package com.avast.android.sdk.antivirus.partner.internal

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttpEngine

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
