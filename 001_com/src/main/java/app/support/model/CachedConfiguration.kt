/*
 * Pairs a stored configuration with the hash id saved alongside it.
 */
package app.support.model

import com.garvimex.sdk.support.core.configuration.Configuration

internal data class CachedConfiguration(
    val configuration: Configuration,
    val hashId: String,
)
