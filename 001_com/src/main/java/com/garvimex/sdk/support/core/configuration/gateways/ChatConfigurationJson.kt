/*
 * Holds the chat fields of the JSON form; only preferredLanguage may be null, and the other seven
 * are non-null strings.
 */
package com.garvimex.sdk.support.core.configuration.gateways

internal data class ChatConfigurationJson(
    val buttonId: String,
    val deploymentId: String,
    val lineOfBusiness: String,
    val liveAgentPod: String,
    val orgId: String,
    val personRecordTypeId: String,
    val recordTypeId: String,
    val preferredLanguage: String?
)
