/*
 * Keeps SNC config strings in the "config_prefs" SharedPreferences. Each config is stored under
 * the key that SncConfigUtils.generateKey builds from its base URL and file name, and a
 * Gson-encoded map holds a version per key. needsUpdate and saveConfigVersion read and write that
 * version map. mergeConfigs folds the stored configs, in the order given, into one JSONObject
 * through ConfigMerger and publishes it as mergedConfig. A config must be stored with storeConfig
 * before a merge can include it.
 */
package com.minonia.mobilecomponents.android.snc.store

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParserFactory
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils
import com.minonia.mobilecomponents.android.snc.utils.SncConverter
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Singleton
class SncConfigStore @Inject constructor(
    val log: Log,
    val xmlConfigParserFactory: XmlConfigParserFactory,
    private val configMerger: ConfigMerger,
    private val context: Context,
    val gson: Gson,
    val sncConverter: SncConverter,
    val sncConfigUtils: SncConfigUtils
) {
    /**
     * Emptied at the end of every mergeConfigs so that values cached from an older merge do not
     * outlive it; this class never fills it.
     */
    val mergeCache = mutableMapOf<String, Any?>()

    /**
     * Starts empty and is replaced as a whole by each mergeConfigs, never edited in place.
     */
    var mergedConfig: JSONObject = JSONObject()
        private set

    fun getSncConfigVersionMap(): Map<String, String> {
        // When nothing has been saved yet, the empty default selects a fresh mutable map, which
        // saveConfigVersion later casts and fills.
        val versionJsonString = getConfigPref(SNC_CONFIG_VERSIONS, "")
        return if (versionJsonString != "") {
            val type = object : TypeToken<Map<String?, String?>?>() {}.type
            gson.fromJson(versionJsonString, type)
        } else {
            mutableMapOf<String, String>()
        }
    }

    fun storeConfig(baseUrl: String, configFileKey: String, config: String) {
        val key = sncConfigUtils.generateKey(baseUrl, configFileKey)
        putConfigPref(key, config)
    }

    /**
     * Returns true when any listed file has a recorded version below newVersion, or when none of
     * the files has a recorded version. For example, a stored "3" with newVersion 4 gives true,
     * and with newVersion 3 gives false. An unparseable stored version counts as 0.
     */
    fun needsUpdate(newVersion: Int, sncConfigurable: SncConfigurable): Boolean {
        var updateRequired = true
        val configVersions = getSncConfigVersionMap()
        val configFileNames = sncConfigurable.getConfigFileNames()
        configFileNames.forEach {
            val key = sncConfigUtils.generateKey(sncConfigurable.baseUrl, it)
            if (configVersions.containsKey(key)) {
                val currentVersion = configVersions[key]
                val parsedVersion = sncConverter.parseVersion(currentVersion)
                if (newVersion > parsedVersion) {
                    return true
                }
                // A version that is not older only clears the default, so a later file in the list
                // can still return true.
                updateRequired = false
            }
        }
        return updateRequired
    }

    fun hasConfig(baseUrl: String, fileName: String): Boolean {
        val key = sncConfigUtils.generateKey(baseUrl, fileName)
        // The null default tells a missing key apart from a stored empty string, which still
        // counts as present.
        return getConfigPref(key, null) != null
    }

    /**
     * Entries are merged in array order, each one into the accumulated object, and entries with no
     * stored config are skipped.
     */
    fun mergeConfigs(mergeOrder: Array<ConfigIdentifier>) {
        log.d(TAG, "mergeConfig")
        val mergedJson = JSONObject()

        mergeOrder.forEach { entry ->
            if (hasConfig(entry.baseUrl, entry.fileKey)) {
                val key = sncConfigUtils.generateKey(entry.baseUrl, entry.fileKey)
                val mergeString = getConfigPref(key, "")
                if (mergeString != null) {
                    val mergerLog = configMerger.log
                    // An empty string is logged and skipped. Text that fails to parse or merge is
                    // logged, and the loop goes on to the next entry.
                    if (!TextUtils.isEmpty(mergeString)) {
                        mergerLog.d("ConfigMerger", "SNC_Conf : merging started ")
                        try {
                            configMerger.mergeJsonObjects(mergedJson, JSONObject(mergeString))
                        } catch (e: Exception) {
                            mergerLog.e("ConfigMerger", "mergeJSONResponses(), exception : ", e)
                        }
                    } else {
                        mergerLog.d("ConfigMerger", "SNC_Conf : merge : srcFrom is null returning, mergeTo ")
                    }
                }
            }
        }

        // Turn a "features" object keyed by name into an array of entries carrying their name
        val mergerLog = configMerger.log
        try {
            // Example: {"features":{"a":{"on":true},"b":1}} becomes
            // {"features":[{"on":true,"name":"a"}]}. A "name" already inside a feature is
            // overwritten. If "features" is neither an object nor an array, getJSONObject throws
            // before the remove, so the value stays unchanged.
            if (mergedJson.has("features") && mergedJson.optJSONArray("features") == null) {
                val features = mergedJson.getJSONObject("features")
                val featureNames = features.keys()
                mergedJson.remove("features")
                val featureArray = JSONArray()
                while (featureNames.hasNext()) {
                    val featureName = featureNames.next()
                    // A value that is not an object carries no entry; the other features stay.
                    val feature = features.optJSONObject(featureName) ?: continue
                    feature.put("name", featureName)
                    featureArray.put(feature)
                }
                mergedJson.put("features", featureArray)
            } else {
                mergerLog.d("ConfigMerger", "features is already an array")
            }
        } catch (e: JSONException) {
            mergerLog.e("ConfigMerger", "alteringMergeJSONResponses(), exception : %s", e)
        }

        // The JSON string is built only when debug logging is on, because serialising the whole
        // merged object is costly.
        val logMessage = if (log.isDebugEnabled()) mergedJson.toString() else null

        mergedConfig = mergedJson
        mergeCache.clear()
        logMessage?.let { log.d(TAG, "mergeConfig $it") }
    }

    fun getConfigPref(key: String, defaultString: String?): String? {
        val sharedPref = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE)
        return sharedPref.getString(key, defaultString)
    }

    /**
     * The key is used as given, so callers must pass the hashed key from generateKey.
     */
    fun removeConfigPref(fileKey: String) {
        log.d(TAG, "removeConfigPref(%s)", fileKey)
        val sharedPref = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE)
        sharedPref.edit().remove(fileKey).apply()
    }

    private fun putConfigPref(prefName: String, config: String) {
        log.d(TAG, "prefName = %s: config = %s", prefName, config)
        val sharedPref = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE)
        sharedPref.edit().putString(prefName, config).apply()
    }

    /**
     * The cast succeeds because both branches of getSncConfigVersionMap yield a mutable map.
     * CURRENT_SNC_VERSION keeps only the most recently saved version, whichever file it belongs
     * to.
     */
    fun saveConfigVersion(newVersion: Int, baseUrl: String, sncFileName: String) {
        val map = getSncConfigVersionMap() as MutableMap<String, String>
        val key = sncConfigUtils.generateKey(baseUrl, sncFileName)
        map[key] = newVersion.toString()
        val newList = gson.toJson(map)
        putConfigPref(SNC_CONFIG_VERSIONS, newList)
        putConfigPref(CURRENT_SNC_VERSION, newVersion.toString())
    }

    companion object {
        const val TAG = "SncConfigStore"
        private const val CONFIG_PREFS = "config_prefs"
        private const val SNC_CONFIG_VERSIONS = "snc_config_versions"
        private const val CURRENT_SNC_VERSION = "current_snc_version"
    }
}
