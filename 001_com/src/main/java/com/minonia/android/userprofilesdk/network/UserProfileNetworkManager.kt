/*
 * Keeps the injected service configuration and logger in one shared instance, and builds a log tag
 * from the class's simple name.
 */
package com.minonia.android.userprofilesdk.network

import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserProfileNetworkManager @Inject constructor(
        val userProfileServiceConfigurable: UserProfileServiceConfigurable,
        val log: Log
) {

    companion object {
        val LOG_TAG: String = UserProfileNetworkManager::class.java.simpleName
    }
}
