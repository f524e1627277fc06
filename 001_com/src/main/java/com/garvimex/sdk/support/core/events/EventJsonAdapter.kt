/*
 * Converts ZaltaRoEvent objects into a two-entry map for Moshi. "Name" holds a fixed label chosen
 * by the event's subtype, and "Extras" holds a small map of that event's fields. The extras values
 * are left as plain objects, so Moshi picks an adapter for each one by its runtime type. Only
 * writing works: fromJson throws for every input, and toJson throws for any subtype not matched
 * below.
 */
package com.garvimex.sdk.support.core.events

import app.zaltaro.events.FlashlightTap
import app.zaltaro.events.ZaltaRoEvent
import app.zaltaro.events.ZaltaRoPermissionRequest
import app.zaltaro.events.ZaltaRoTermsButtonTap
import app.zaltaro.events.ZaltaRoTermsReadButtonTap
import app.zaltaro.events.ShareButtonTap
import app.zaltaro.events.StateChangeToEnded
import app.zaltaro.events.StateChangeToPaused
import app.zaltaro.events.StateChangeToResumed
import app.zaltaro.events.StateChangeToStarted
import app.zaltaro.events.StateChangeToWaitingForAnalyst
import app.share.ShareType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class EventJsonAdapter {

    /**
     * Decoding is never supported. The map is ignored and an UnsupportedOperationException is
     * thrown.
     */
    @FromJson
    fun fromJson(map: Map<String, Any>): ZaltaRoEvent {
        throw UnsupportedOperationException()
    }

    @ToJson
    fun toJson(event: ZaltaRoEvent): Map<String, Any> {
        // These are declared without initializers so the compiler checks that each when branch
        // assigns both exactly once.
        val name : String
        val extraData: Map<String, Any>
        // Both vals are assigned on every branch; an event subtype without a branch here cannot be
        // written, like reading in fromJson.
        when (event) {
            is ZaltaRoTermsButtonTap -> {
                // The terms tap is the only terms event that records the consent choice under
                // "Action".
                name = "Mivilin terms button tapped"
                extraData = mapOf(
                    "Which" to event.sessionType,
                    "Action" to event.action
                )
            }
            is ZaltaRoTermsReadButtonTap -> {
                name = "Mivilin terms read button tapped"
                extraData = mapOf(
                    "Which" to event.sessionType
                )
            }
            is ShareButtonTap -> {
                name = "Mivilin share button tapped"
                extraData = mapOf(
                    "Which" to event.sessionType
                )
            }
            is FlashlightTap -> {
                // "Which" is the CAMERA_SHARE constant here rather than a field of the event, so
                // every flashlight tap reports camera share.
                name = "Mivilin flashlight tapped"
                extraData = mapOf(
                    "Which" to ShareType.CAMERA_SHARE,
                    "Action" to event.action
                )
            }
            is ZaltaRoPermissionRequest -> {
                name = "Permission requested"
                // "Which" and "From" both hold the same sessionType value, and "Result" holds the
                // permission state.
                extraData = mapOf(
                    "Which" to event.sessionType,
                    "From" to event.sessionType,
                    "Result" to event.permissionState
                )
            }
            is StateChangeToEnded -> {
                // Ended, paused and resumed use the same three keys: "Who" is the initiator, and
                // "From" is always the literal "In-App".
                name = "Mivilin session ended"
                extraData = mapOf(
                    "Which" to event.sessionType,
                    "Who" to event.initiator,
                    "From" to "In-App"
                )
            }
            is StateChangeToPaused -> {
                name = "Mivilin session paused"
                extraData = mapOf(
                    "Which" to event.sessionType,
                    "Who" to event.initiator,
                    "From" to "In-App"
                )
            }
            is StateChangeToResumed -> {
                name = "Mivilin session resumed"
                extraData = mapOf(
                    "Which" to event.sessionType,
                    "Who" to event.initiator,
                    "From" to "In-App"
                )
            }
            is StateChangeToStarted -> {
                // Started and waiting-for-analyst carry only the session type.
                name = "Mivilin session started"
                extraData = mapOf(
                    "Which" to event.sessionType
                )
            }
            is StateChangeToWaitingForAnalyst -> {
                name = "Mivilin waiting for analyst"
                extraData = mapOf(
                    "Which" to event.sessionType
                )
            }
            else -> throw UnsupportedOperationException()
        }
        // Example: StateChangeToStarted yields {"Name": "Mivilin session started", "Extras":
        // {"Which": <session type>}}.
        return mapOf(
            "Name" to name,
            "Extras" to extraData
        )
    }
}
