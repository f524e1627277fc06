package com.minonia.android.snc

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

    val configIdentifiers: MutableList<ConfigIdentifier> = mutableListOf()

    /**
     * Defaults are tried before the given files, so they come first in the list when it starts
     * empty.
     */
    fun collectConfigIdentifiers(baseUrl: String, vararg fileName: String) {
        addDefaultConfigIdentifiers()
        addConfigIdentifiers(
            baseUrl, *fileName
        )
    }

    /**
     * Entries with an empty base URL or file name are dropped. An entry already present is not
     * added again, so repeated calls keep the first insertion order.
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

    fun addDefaultConfigIdentifiers() {
        // Defaults are only collected while no identifier is known yet
        if (configIdentifiers.isEmpty()) {
            addConfigIdentifiers(
                apiConfigManager.sncAddr, *apiConfigManager.getSncConfigFiles(true)
            )

            // The shared-storage location uses the non-global file set, after the global entries.
            if (apiConfigManager.isSharedStorageEnabled()) {
                addConfigIdentifiers(
                    apiConfigManager.sncLocationUri, *apiConfigManager.getSncConfigFiles(false)
                )
            }
        }
    }
}
