/*
 * Injected singleton whose only role is to expose one shared AtpAuthManager to callers through
 * authManager.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi

import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AtpManager @Inject constructor(
    val authManager: AtpAuthManager
)
