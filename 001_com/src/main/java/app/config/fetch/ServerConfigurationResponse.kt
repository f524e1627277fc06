/*
 * Pairs a configuration body, which may be null, with its response status code.
 */
package app.config.fetch

import com.garvimex.sdk.support.core.configuration.Configuration

internal data class ServerConfigurationResponse(val config: Configuration?, val responseCode: Int)
