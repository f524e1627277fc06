package com.minonia.mobilecomponents.android.authentication.ssoapi.manager

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback
import com.minonia.mockable.android.text.TextUtils
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * silentSignOnApi is a Provider, so the Retrofit service is obtained only when requested, not at
 * construction.
 */
@Singleton
class AccountManager @Inject constructor(
    internal val log: Log,
    internal val silentSignOnApi: Provider<SilentSignOnApi>,
    private val textUtils: TextUtils,
    internal val ssoCallback: SsoCallback
) {

    companion object {
        internal const val TAG = "AccountManager"
    }

    /**
     * This method will add a parameter to a params hash map but only if the value is not empty or null.
     * @param key - The param name.
     * @param value - The param value.
     * @param params - The hash map to add the parameter to.
     * @hide
     */
    internal fun putIfNotEmpty(key: String, value: String, params: HashMap<String, String>) {
        // Values the textUtils check reports as empty are left out, and any existing entry for the
        // key is kept unchanged.
        if (!textUtils.isEmpty(value)) {
            params[key] = value
        }
    }
}
