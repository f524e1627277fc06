/*
 * Lists the states of a submission; Submitting carries progress and Error carries the failing
 * ReputationException.
 */
package com.avast.android.sdk.antivirus.partner.internal

sealed class SubmitState {

    data class Submitting(val progress: Float) : SubmitState()

    object Finished : SubmitState()

    object Idle : SubmitState()

    object Uploaded : SubmitState()

    data class Error(val reason: ReputationException) : SubmitState()
}
