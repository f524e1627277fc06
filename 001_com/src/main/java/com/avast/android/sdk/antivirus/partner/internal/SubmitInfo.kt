/*
 * Holds a detection type, an optional definitions version, and optional detection, email and
 * message strings.
 */
package com.avast.android.sdk.antivirus.partner.internal

internal data class SubmitInfo(
    val type: DetectionFlag,
    val virusDefinitionsVersion: String?,
    val detections: String? = null,
    val userEmail: String? = null,
    val userMessage: String? = null)
