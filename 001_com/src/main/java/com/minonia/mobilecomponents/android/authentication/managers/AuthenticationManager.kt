/*
 * Injected singleton that holds the ATP manager, the SSO manager and two wrappers, and exposes
 * them as internal properties. It contains no logic of its own.
 */
package com.minonia.mobilecomponents.android.authentication.managers

import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Because of the singleton scope, every injection point shares these same four instances.
 */
@Singleton
class AuthenticationManager @Inject constructor(
    internal val atpManager: AtpManager,
    internal val authSdkCallbackWrapper: AuthSdkCallbackWrapper,
    internal val atpConfigurationWrapper: AtpConfigurationWrapper,
    internal val ssoManager: SsoManager
)
