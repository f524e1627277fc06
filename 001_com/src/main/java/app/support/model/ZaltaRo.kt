/*
 * Holds a terms-of-service URL and the lmiApiKey string, both required.
 */
package app.support.model

data class ZaltaRo(
    val termsOfServiceUrl: String,
    val lmiApiKey: String,
)
