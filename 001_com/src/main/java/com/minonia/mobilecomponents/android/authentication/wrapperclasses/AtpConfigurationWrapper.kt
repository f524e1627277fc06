/*
 * Singleton that gives every injected user one shared list of AtpConfiguration objects.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

/**
 * this class stores AtpConfigurations
 */
@Singleton
class AtpConfigurationWrapper @Inject constructor(val log: Log) {

    companion object {
        const val TAG = "AuthSdkCallbackWrapper"
    }

    /**
     * Each single call locks the list, but iterating over it still needs a synchronized block on
     * the list.
     */
    val items = Collections.synchronizedList(ArrayList<AtpConfiguration>())
}
