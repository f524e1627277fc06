/*
 * Upload progress states, and no order or transitions are enforced here.
 */
package com.avast.android.sdk.antivirus.partner.internal

enum class UploadState {
    ENQUEUED,
    STARTED,
    SUBMITTING,
    FINISHED,
    ERROR;
}
