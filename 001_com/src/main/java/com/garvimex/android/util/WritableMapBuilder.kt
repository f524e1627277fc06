package com.garvimex.android.util

import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

/**
 * Fills a WritableMap for a promise or event in one chain.
 */
class WritableMapBuilder {
    private val map: WritableMap = WritableNativeMap()

    fun addInt(key: String, value: Int) = apply { map.putInt(key, value) }

    fun addBoolean(key: String, value: Boolean) = apply { map.putBoolean(key, value) }

    fun addString(key: String, value: String?) = apply { map.putString(key, value) }

    fun build(): WritableMap = map
}
