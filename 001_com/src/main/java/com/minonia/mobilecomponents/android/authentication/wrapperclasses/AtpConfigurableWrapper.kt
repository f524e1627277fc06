/*
 * Keeps one list of AtpConfigurable objects that every injection point shares, because the wrapper
 * is an injected singleton.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfigurable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AtpConfigurableWrapper @Inject constructor(var log: Log) {

    companion object {
        private val tag = AuthSdkCallbackWrapper::class.java.simpleName
    }

    /**
     * A plain mutable list that callers add to and read from directly.
     */
    val configurables = arrayListOf<AtpConfigurable>()

}
