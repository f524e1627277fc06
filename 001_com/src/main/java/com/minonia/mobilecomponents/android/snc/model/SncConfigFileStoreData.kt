/*
 * Records a config file's base URL, download URL, version and file name; version starts at 0 and
 * the name empty.
 */
package com.minonia.mobilecomponents.android.snc.model

data class SncConfigFileStoreData(
    var baseUrl: String? = null,
    var configFileUrl: String? = null,
    var version: Int = 0,
    var configFileName: String = ""
) {
    override fun toString() =
        "SncConfigFileStoreData(baseUrl=$baseUrl, configFileUrl=$configFileUrl, version=$version, configFileName=$configFileName)"
}
