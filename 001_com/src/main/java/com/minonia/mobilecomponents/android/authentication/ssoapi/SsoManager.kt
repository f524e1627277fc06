/*
 * Injected singleton that only holds the AccountManager for internal use.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi

import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SsoManager @Inject constructor(internal val accountManager: AccountManager)
