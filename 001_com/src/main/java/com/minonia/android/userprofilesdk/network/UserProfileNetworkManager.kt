package com.minonia.android.userprofilesdk.network

import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserProfileNetworkManager @Inject constructor(
        private val userProfileServiceConfigurable: UserProfileServiceConfigurable,
        private val log: Log
) {

    companion object {
        private val TAG: String = UserProfileNetworkManager::class.java.simpleName
    }
}
