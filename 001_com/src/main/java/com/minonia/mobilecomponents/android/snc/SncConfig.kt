/*
 * Holds shared in-memory state for configuration reads: the registered type and default value for
 * each key, and the last value read for each key.
 */
package com.minonia.mobilecomponents.android.snc

import com.google.gson.Gson
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.model.RegisteredType
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SncConfig @Inject constructor(
    log: Log,
    val sncConfigStore: SncConfigStore,
    gson: Gson
) {

    val registeredTypes = hashMapOf<String, RegisteredType<*>>()
    val valueCache = linkedMapOf<String, Any?>()

}
