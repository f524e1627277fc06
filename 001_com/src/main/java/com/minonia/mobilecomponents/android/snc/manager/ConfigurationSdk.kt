/*
 * Serves as the public entry point for configuration: clients register a type and default per key,
 * register observers, start requests and read values. requestConfig first moves configs stored
 * under old preference keys into the per-URL store. Then, on a background dispatcher, it downloads
 * version data, fetches files (with signatures if required) when the store reports an update, and
 * merges configs in the configurable's identifier order. It also saves that order for
 * ConfigurationManager to restore and notifies observers. getElementData parses each key lazily,
 * once, into mergeCache.
 */
package com.minonia.mobilecomponents.android.snc.manager

import com.google.gson.JsonSyntaxException
import com.minonia.android.snc.SncConfiguration
import com.minonia.mobilecomponents.android.common.service.SncCapability
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager.Companion.TAG
import com.minonia.mobilecomponents.android.snc.model.RegisteredType
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import org.json.JSONException

@Singleton
class ConfigurationSdk @Inject constructor(
    private val configurationManager: ConfigurationManager,
    val sncConfigStore: SncConfigStore
) {

    /**
     * Resolves a key in this order: mergeCache, then the merged JSON parsed with Gson into the
     * registered type. A key with no registered type is never parsed. Example: a key registered as
     * Int with default 5 and absent from the JSON leaves value null, so 5 is returned. Parse
     * errors are logged and fall through to the default in the same way.
     */
    fun getElementData(key: String): Any? {
        configurationManager.sncConfig.apply {
            val valueType = registeredTypes[key]?.type
            var value: Any? = null
            try {
                when {
                    // A cached entry wins even when it holds null.
                    sncConfigStore.mergeCache.containsKey(key) -> value = sncConfigStore.mergeCache.getValue(key)
                    sncConfigStore.mergedConfig.has(key) && valueType != null -> {
                        value = sncConfigStore.gson.fromJson(
                            sncConfigStore.mergedConfig.get(key).toString(), valueType)
                        // The key is cached before being removed from the merged JSON, so later
                        // reads take the first branch and skip parsing. Removal locks
                        // mergedConfig.
                        sncConfigStore.mergeCache[key] = value
                        synchronized(sncConfigStore.mergedConfig) {
                            sncConfigStore.mergedConfig.remove(key)
                        }
                    }
                }
            } catch (jsonException: JSONException) {
                sncConfigStore.log.e(SncConfigStore.TAG, "ERROR in getElementData():", jsonException)
            } catch (iOException: IOException) {
                sncConfigStore.log.e(SncConfigStore.TAG, "ERROR iOException in getElementData():", iOException)
            } catch (jsonSyntaxException: JsonSyntaxException) {
                sncConfigStore.log.e(SncConfigStore.TAG, "ERROR jsonSyntaxException in getElementData():", jsonSyntaxException)
            }
            // Null results are stored as well; the default is applied only to the returned value,
            // never cached.
            valueCache[key] = value
            return valueCache[key] ?: registeredTypes[key]?.defaultValue
        }
    }

    /**
     * Registration runs asynchronously on the default dispatcher under the observer-set lock. An
     * observer equal to one still referenced is not added twice.
     */
    fun registerObserver(configurationObserver: ConfigurationObservable) {
        configurationManager.apply {
            coroutineScope.launch(contextPool.defaultDispatcher) {
                synchronized(observers) {
                    if (observers.find { it.get() == configurationObserver } == null) {
                        observers.add(WeakReference(configurationObserver))
                    }
                }
            }
        }
    }

    /**
     * Registering the same key again replaces its type and default.
     */
    fun registerType(type: Class<*>, defaultValue: Any?, key: String) {
        configurationManager.sncConfig.registeredTypes[key] = RegisteredType(type, defaultValue)
    }

    fun requestConfig(sncConfigurable: SncConfigurable) {
        configurationManager.apply {

            val activeSncCapabilities: List<SncCapability> =
                capabilityManager.getAll<SncCapability>()

            activeSncCapabilities.forEach {
                val token = it.host.token
                sncConfigurable.getConfigFileNames()
            }

            // Migration is tried only for these two fixed file names. It runs only when the store
            // has nothing yet for this base URL.
            val isLocalAvailable = sncConfigurable.getConfigFileNames().contains("localconfig.json")
            val isGlobalAvailable = sncConfigurable.getConfigFileNames().contains("globalconfig.json")

            val shouldLocalMigrated =
                isLocalAvailable && !sncConfigStore
                    .hasConfig(sncConfigurable.baseUrl, "localconfig.json")
            val shouldGlobalMigrated =
                isGlobalAvailable && !sncConfigStore
                    .hasConfig(sncConfigurable.baseUrl, "globalconfig.json")
            // Because && short-circuits, the migration helpers run only when needed, on the
            // calling thread before the coroutine starts.
            val isLocalMigrated =
                shouldLocalMigrated && fetchOldLocalConfigDataAndMigrate(sncConfigurable)
            val isGlobalMigrated =
                shouldGlobalMigrated && fetchOldGlobalConfigDataAndMigrate(sncConfigurable)

            // When either old config was moved, this seeds downloadRequired, so observers receive
            // updated=true even if no new files are fetched.
            val isMigrated = isLocalMigrated || isGlobalMigrated

            coroutineScope.launch(contextPool.defaultDispatcher) {
                log.v(TAG, "config is migrated from old version to new: $isMigrated")

                val storedVersions = sncConfigStore.getSncConfigVersionMap()
                val configFileNames = sncConfigurable.getConfigFileNames()
                // The current version comes from the first file name alone. Example: no file
                // names, or no stored entry for that URL and name, gives 0.
                val configVersion: Int = if (configFileNames.isNotEmpty()) {
                    val configFileName = configFileNames[0];
                    val configKey =
                        sncConfigStore.sncConfigUtils.generateKey(sncConfigurable.baseUrl, configFileName);
                    if (storedVersions.containsKey(configKey)) {
                        sncConfigStore.sncConverter.parseVersion(storedVersions[configKey])
                    } else {
                        0
                    }
                } else {
                    0
                }

                var downloadRequired = isMigrated
                try {
                    val sncConfigDownloadResult =
                        sncNetworkManager.downloadSncConfig(configVersion, sncConfigurable)
                    // Relies on the configurable also being an SncConfiguration, for opCo and the
                    // config identifiers.
                    val sncConfiguration = sncConfigurable as SncConfiguration
                    log.v(TAG, "downloadConfig: checkVersion=%b, opCo==%s, currentVersion==%d, sncConfig==%s",
                        true,
                        sncConfiguration.opCo, configVersion, sncConfig);
                    val newConfigVersion = sncConfigDownloadResult.version
                    // needsUpdate decides from the new version whether files are fetched. When it
                    // is false, the stored files are merged unchanged.
                    val needsUpdate = sncConfigStore.needsUpdate(newConfigVersion, sncConfigurable)

                    log.v(
                        TAG,
                        "downloadConfig: newVersion=%d, download==%b",
                        newConfigVersion, needsUpdate
                    );
                    if (needsUpdate) {
                        var signatureReceiver = SignatureResponseHolder()
                        // When signatures are required but none came with the result, the stored
                        // configs are still merged and the order saved. Observers then get the
                        // error along with the migration flag.
                        if (sncConfigurable.isSignatureRequired()) {
                            if (sncConfigDownloadResult.signature == null) {
                                val error = SncException("err_url", "SNC config signature is null")
                                log.e(TAG, error.message, error)
                                val configIdentifiers = sncConfiguration.getConfigIdentifiers()
                                sncConfigStore.mergeConfigs(configIdentifiers)
                                mergeOrderStore.preferenceManager.putString(
                                    "config_merge_order",
                                    mergeOrderStore.gson.toJson(
                                        configIdentifiers
                                    )
                                )
                                notifyObservers(downloadRequired, error);
                                return@launch
                            }
                            // Signatures are downloaded first so the fetch below can use them.
                            // Without a signature requirement an empty holder is passed.
                            signatureReceiver = sncNetworkManager
                                .downloadSignatures(sncConfigDownloadResult.signature, sncConfigurable)
                        }

                        sncNetworkManager.fetchConfigurationFiles(
                            sncConfigDownloadResult,
                            signatureReceiver,
                            sncConfigurable
                        )
                        // This is set only after the fetch returns. If the fetch throws
                        // SncException, the catch reports the earlier value.
                        downloadRequired = true
                    }
                    // Merging and saving the order happen on success and on every handled failure.
                    // That way ConfigurationManager's init restores the same order on the next
                    // start.
                    sncConfigStore.mergeConfigs(sncConfiguration.getConfigIdentifiers())
                    mergeOrderStore.preferenceManager
                        .putString("config_merge_order", mergeOrderStore.gson
                            .toJson(sncConfiguration.getConfigIdentifiers()))
                    log.v(TAG, "onSuccess notifyConfigUpdate %b",
                        downloadRequired);
                    notifyObservers(downloadRequired, null);

                } catch (exception: SncException) {
                    // Only SncException is handled. Stored configs are still merged and the order
                    // saved, so earlier data stays readable.
                    log.e(TAG, exception.message, exception);
                    val configIdentifiers =
                        (sncConfigurable as SncConfiguration).getConfigIdentifiers()
                    sncConfigStore.mergeConfigs(configIdentifiers);
                    mergeOrderStore.preferenceManager.putString(
                        "config_merge_order",
                        mergeOrderStore.gson.toJson(configIdentifiers)
                    )
                    notifyObservers(downloadRequired, exception);
                }
            }
        }
    }

    // Moves a local config stored by an older version into the per-URL cache
    private fun ConfigurationManager.fetchOldLocalConfigDataAndMigrate(sncConfigurable: SncConfigurable): Boolean {
        // "0" is the default, so it falls back to the client version key. Example: local "0" and
        // client "7" give 7.
        val localVersion = preferenceManager.getString("snc_local_version_key", "0")
        val version = (if ("0" == localVersion) {
            preferenceManager.getString("snc_client_version_key", "0")
        } else {
            localVersion
        }).toInt()
        // Migration runs only when old data exists. Its content and version move under the per-URL
        // localconfig.json entry, and the old pref and version key are removed, so this happens
        // once.
        val oldLocalConfig = sncConfigStore.getConfigPref("local_config_store", null)
        val migrated = if (oldLocalConfig != null) {
            log.v(TAG, "fetchOldLocalConfigDataAndMigrate : oldLocalConfig is not null, update cache with old data")
            sncConfigStore.storeConfig(sncConfigurable.baseUrl, "localconfig.json", oldLocalConfig)
            sncConfigStore.saveConfigVersion(version, sncConfigurable.baseUrl, "localconfig.json")
            sncConfigStore.removeConfigPref("local_config_store")
            // apply() writes the removal asynchronously.
            val editor = preferenceManager.getSharedPreferences().edit()
            editor.remove("snc_local_version_key")
            editor.apply()
            log.v(TAG, "fetchOldLocalConfigDataAndMigrate : fetch old local snc config and stored")
            true
        } else {
            false
        }
        log.v(TAG, "Local config migrated: $migrated")
        return migrated
    }

    // Moves a global config stored by an older version into the per-URL cache
    private fun ConfigurationManager.fetchOldGlobalConfigDataAndMigrate(sncConfigurable: SncConfigurable): Boolean {
        // Mirrors the local path, but with no client-version fallback.
        val version = preferenceManager.getString("snc_global_version_key", "0").toInt()
        val oldGlobalConfig = sncConfigStore.getConfigPref("global_config_store", null)
        val migrated = if (oldGlobalConfig != null) {
            log.v(TAG, "fetchOldGlobalConfigDataAndMigrate : oldGlobalConfig is not null, update cache with old data")
            sncConfigStore.storeConfig(sncConfigurable.baseUrl, "globalconfig.json", oldGlobalConfig)
            sncConfigStore.saveConfigVersion(version, sncConfigurable.baseUrl, "globalconfig.json")
            sncConfigStore.removeConfigPref("global_config_store")
            val editor = preferenceManager.getSharedPreferences().edit()
            editor.remove("snc_global_version_key")
            editor.apply()
            log.v(TAG, "fetchOldGlobalConfigDataAndMigrate : fetch old global snc config and stored")
            true
        } else {
            false
        }
        log.v(TAG, "Global config migrated: $migrated")
        return migrated
    }
}
