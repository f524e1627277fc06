/*
 * Loads a configuration by combining a file cache with a remote fetch. The cached copy wins only
 * when its saved hash matches the SHA-256 of the current apiKey and the server either answers 304
 * or returns no config. Otherwise the fetched config is returned and, when it is non-null, written
 * back with the new hash.
 */
package app.support.repository

import android.util.Base64
import app.config.fetch.AdapterBinding
import app.config.fetch.ConfigFetcher
import app.support.model.CachedConfiguration
import com.garvimex.sdk.support.core.configuration.Configuration
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.security.MessageDigest

internal class ConfigurationRepository(
    private val api: ConfigFetcher,
    private val storage: AdapterBinding,
) {
    suspend fun loadConfiguration(apiKey: String, appId: String): Configuration? {
        // Unparseable cached JSON counts as no cache rather than failing the load.
        val configurationFromFile = try {
            storage.type.readConfiguration()?.let { json -> storage.adapter.fromJson(json) as Configuration? }
        } catch (e: JsonDataException) { null } catch (e: JsonEncodingException) { null }
        val cachedConfiguration = configurationFromFile?.let {
            // A cached file without a saved hash is ignored, so both must exist.
            storage.type.prefs.getString(HASH_ID, null)?.let { hashId ->
                CachedConfiguration(configurationFromFile, hashId)
            }
        }

        // Because the key is hashed, a changed apiKey invalidates the cache while only the digest
        // is stored.
        val hashId = MessageDigest.getInstance("SHA-256")
            .digest(apiKey.toByteArray())
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }

        val response = api.fetchConfiguration(apiKey, appId)
        val config = response?.config
        return when {
            // For example, a 304 with a matching hash returns the cache. After a key change, the
            // hashes differ and the fetched config is returned, even if it is null.
            cachedConfiguration != null && response != null && response.responseCode == 304 && cachedConfiguration.hashId == hashId -> cachedConfiguration.configuration
            cachedConfiguration != null && config == null && cachedConfiguration.hashId == hashId -> cachedConfiguration.configuration
            else -> {
                if (config != null) {
                    try {
                        // If serialization throws, neither the file nor the hash is written, but
                        // config is still returned.
                        storage.adapter.toJson(config).let {
                            storage.type.writeConfiguration(it)
                            storage.type.saveSetting(HASH_ID, hashId)
                        }
                    } catch (e: JsonDataException) { } catch (e: JsonEncodingException) { }
                }
                config
            }
        }
    }

    companion object {
        private const val HASH_ID = "hash_id"
    }
}
