package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback
import javax.inject.Inject
import javax.inject.Singleton

/*
 * this class implements AtpCallback
 */
@Singleton
class AtpCallbackImpl @Inject constructor(
  val authSdkCallbackWrapper: AuthSdkCallbackWrapper,
) : AtpCallback {}
