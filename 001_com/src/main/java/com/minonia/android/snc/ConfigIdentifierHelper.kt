/*
 * Builds an ordered list of (base URL, file name) identifiers with no duplicates, taken from the
 * API configuration and string-array resources. Defaults come first: global names under the main
 * address, then local names under the location URI if one is set. After that, names supplied by
 * the caller are added. The list is public state that the singleton shares with its callers.
 */
package com.minonia.android.snc

import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigIdentifierHelper @Inject constructor(
    preferenceManager: PreferenceManager,
    private val apiConfigManager: ApiConfigManager
) {

    private val resources get() = apiConfigManager.context.resources

    /**
     * Keeps insertion order, and no two entries are equal by ConfigIdentifier equality. Entries
     * are only ever added here.
     */
    val configIdentifiers: MutableList<ConfigIdentifier> = mutableListOf()

    /**
     * Defaults are seeded before the caller's names, so the defaults keep the earlier positions
     * when both are added to an empty list.
     */
    fun collectConfigIdentifiers(baseUrl: String, vararg fileName: String) {
        addDefaultConfigIdentifiers()
        addConfigIdentifiers(
            baseUrl, *fileName
        )
    }

    /**
     * An empty base URL adds nothing, and empty names are skipped. With base "u" and names "a",
     * "", "a", only one (u, a) entry is added.
     */
    private fun addConfigIdentifiers(baseUrl: String, vararg fileName: String) {
        if (baseUrl.isNotEmpty()) {
            fileName.forEach {
                if (it.isNotEmpty() && baseUrl.isNotEmpty() && it.isNotEmpty()) {
                    val configIdentifier = ConfigIdentifier(baseUrl, it)
                    if (!configIdentifiers.contains(configIdentifier)) {
                        configIdentifiers.add(configIdentifier)
                    }
                }
            }
        }
    }

    /**
     * Global defaults are skipped when the main address is empty, but local defaults can still be
     * added.
     */
    fun addDefaultConfigIdentifiers() {
        // Defaults are only collected while no identifier is known yet
        if (configIdentifiers.isEmpty()) {
            addConfigIdentifiers(
                apiConfigManager.sncAddr, *resources.getStringArray(R.array.global_snc)
            )

            // The location URI, once known, serves the local file set, after the global entries.
            val locationUri = apiConfigManager.sncLocationUri
            if (!locationUri.isNullOrEmpty()) {
                addConfigIdentifiers(
                    locationUri, *resources.getStringArray(R.array.local_snc)
                )
            }
        }
    }
}
