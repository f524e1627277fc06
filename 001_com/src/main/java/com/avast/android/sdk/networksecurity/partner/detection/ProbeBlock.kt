package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
import java.net.URL

/**
 * Runs the HTTP injection check with two HTTP probes, one expecting HTTP 200 and the other
 * expecting HTTP 404, and returns the more severe of the two results.
 */
internal class ProbeBlock (private val mediator: HttpInjectionCheck) {
/**
 * Both probes share the same base URL with different paths and run one after the other.
 */
suspend operator fun invoke(): HttpInjectionResult {
        val url = URL(
            mediator
                .urlManager
                .decrypt("4p4kG2zYpMjLhCLQ0v963BFIQqn/IgrpB954LKNm5kI")
                .plus(mediator.urlManager.decrypt("/UBxw6ghQ6Vsp+EGmZLZFQ")
    ))
        val result200 = mediator.probeUrl(url, 200)

        val url404 = URL(
            mediator.urlManager.decrypt(
                "4p4kG2zYpMjLhCLQ0v963BFIQqn/IgrpB954LKNm5kI"
            ).plus(
                mediator.urlManager.decrypt("uTH4abGQQ9IxGOohKLzpxQ")
            )
        )
        val result404 = mediator.probeUrl(url404, 404)

        // Ranks the results as None 0, NoProblem 1, Vulnerable 2.
        fun getSeverity(result: HttpInjectionResult): Int =
            when (result) {
                is HttpInjectionResult.None -> 0
                is HttpInjectionResult.NoProblem -> 1
                is HttpInjectionResult.Vulnerable -> 2
            }

        // A tie returns the 200 result. For example, NoProblem (1) against Vulnerable (2) returns
        // the 404 result.
        return if (getSeverity(result200.first) < getSeverity(result404.first)) result404.first  else result200.first
    }
}
