/*
 * Maps between the wire form ChatConfigurationJson and the Chat model as a Moshi adapter: Moshi
 * reads or writes the JSON shape, and these methods convert and check it. Every required text
 * field must be non-blank in both directions, so a bad value fails with IllegalArgumentException.
 * Only preferredLanguage is optional, and a blank one becomes null.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.support.model.Chat

internal class ChatConfigurationJsonAdapter {
    /**
     * The JSON key orgId fills organizationId, and a whitespace-only preferredLanguage such as "
     * " reads as null rather than failing.
     */
    @FromJson
    fun fromJson(json: ChatConfigurationJson) =
        Chat(
            buttonId = validateNotBlank(json.buttonId, "buttonId"),
            deploymentId = validateNotBlank(json.deploymentId, "deploymentId"),
            lineOfBusiness = validateNotBlank(json.lineOfBusiness, "lineOfBusiness"),
            liveAgentPod = validateNotBlank(json.liveAgentPod, "liveAgentPod"),
            organizationId = validateNotBlank(json.orgId, "orgId"),
            personRecordTypeId = validateNotBlank(json.personRecordTypeId, "personRecordTypeId"),
            recordTypeId = validateNotBlank(json.recordTypeId, "recordTypeId"),
            preferredLanguage = json.preferredLanguage?.takeUnless(String::isBlank)
        )

    /**
     * The same checks run before writing, so a Chat with a blank required field cannot be
     * serialized; the error names organizationId here but orgId when reading.
     */
    @ToJson
    fun toJson(configuration: Chat) =
        ChatConfigurationJson(
            buttonId = validateNotBlank(configuration.buttonId, "buttonId"),
            deploymentId = validateNotBlank(configuration.deploymentId, "deploymentId"),
            lineOfBusiness = validateNotBlank(configuration.lineOfBusiness, "lineOfBusiness"),
            liveAgentPod = validateNotBlank(configuration.liveAgentPod, "liveAgentPod"),
            orgId = validateNotBlank(configuration.organizationId, "organizationId"),
            personRecordTypeId = validateNotBlank(configuration.personRecordTypeId, "personRecordTypeId"),
            recordTypeId = validateNotBlank(configuration.recordTypeId, "recordTypeId"),
            preferredLanguage = configuration.preferredLanguage?.takeUnless(String::isBlank)
        )

    private fun validateNotBlank(value: String, field: String): String {
        require(value.isNotBlank()) { "$field must not be blank" }
        return value
    }
}
