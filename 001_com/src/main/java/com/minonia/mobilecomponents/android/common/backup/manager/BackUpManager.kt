package com.minonia.mobilecomponents.android.common.backup.manager

import com.minonia.mobilecomponents.android.common.backup.BackUpService
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton class holding the collection of created back up services.
 */
@Singleton
class BackUpManager @Inject constructor() {

    /**
     * Synchronized collection - Collections.synchronizedMap(LinkedHashMap())
     */
    val services: MutableMap<String, BackUpService> = Collections.synchronizedMap(mutableMapOf<String, BackUpService>())
}
