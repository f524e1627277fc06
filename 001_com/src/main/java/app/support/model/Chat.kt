/*
 * Groups seven required string settings with an optional preferredLanguage, the only nullable
 * field.
 */
package app.support.model

data class Chat(
    val buttonId: String,
    val deploymentId: String,
    val lineOfBusiness: String,
    val liveAgentPod: String,
    val organizationId: String,
    val personRecordTypeId: String,
    val recordTypeId: String,
    val preferredLanguage: String?,
)
