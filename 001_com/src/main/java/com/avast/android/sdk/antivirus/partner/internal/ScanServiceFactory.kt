package com.avast.android.sdk.antivirus.partner.internal

import io.ktor.client.HttpClient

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
            description = options.description,
            httpClient = httpClient.engine
        )

        val sampleSubmitter = DetectionWrapper(submitter)
        // Reading primaryLazy here resolves its value when FileSubmitter is built, not on first
        // use.
        val submitStatusUpdater = SubmitStatusUpdater(
            (parent.primaryLazy.value).dao
        )

        val workScheduler = WorkScheduler(
            parent.context,
            description = options.description,
            label = options.label
        )

        return FileSubmitter(
            apiKey = options.description,
            sampleSubmitter = sampleSubmitter,
            submitStatusUpdater = submitStatusUpdater,
            workScheduler = workScheduler
        )
    }
}
