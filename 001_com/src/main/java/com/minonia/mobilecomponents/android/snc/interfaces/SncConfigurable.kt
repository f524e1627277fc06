/*
 * Extends API settings with the config file names to fetch and whether downloaded files must be
 * checked against signatures.
 */
package com.minonia.mobilecomponents.android.snc.interfaces

import com.minonia.android.network.interfaces.ApiConfigurable

interface SncConfigurable : ApiConfigurable {
    fun getConfigFileNames(): Array<String>
    fun isSignatureRequired(): Boolean
}
