/*
 * Fetches configuration from the server using an ETag stored in preferences, and saves any newer
 * ETag the response sends. A 304 leaves the stored tag untouched. The body and status code come
 * back together, and any failure other than cancellation returns null.
 */
package app.config.fetch

import com.garvimex.sdk.support.core.configuration.gateways.Server
import support.storage.ConfigStore
import kotlin.coroutines.cancellation.CancellationException

internal class ConfigFetcher(
    private val server: Server,
    private val preferences: ConfigStore,
    private val appId: String
) {
    suspend fun fetchConfiguration(clientId: String, platform: String): ServerConfigurationResponse? = try {
        // When no tag is stored this is empty. It stays the old value if the response has no ETag
        // header, so that value is simply written back.
        var eTag = preferences.prefs.getString("etag", null).orEmpty()
        val response = server.getConfiguration(clientId, eTag, platform, appId)
        if (response.code() != 304) {
            // The header name is matched case-insensitively, and if several match the last one
            // wins.
            for ((name, value) in response.headers()) {
                if (name.lowercase() == "etag") {
                    eTag = value
                }
            }

            if (eTag.isNotEmpty()) {
                preferences.prefs.edit().putString("etag", eTag).apply()
            }
        }

        ServerConfigurationResponse(response.body(), response.code())
    } catch (e: Exception) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of turning
        // into a null result.
        if (e is CancellationException) throw e
        null
    }
}
