package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback
import javax.inject.Inject
import javax.inject.Singleton

/**
 * this class implements SsoCallback
 */
@Singleton
class SsoCallbackImpl @Inject constructor(
  val authSdkCallbackWrapper: AuthSdkCallbackWrapper,
  val atpConfigurationWrapper: AtpConfigurationWrapper,
) : SsoCallback {}
