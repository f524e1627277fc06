package com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces

/**
 * The base SSO event callback interface.
 */
interface SsoCallback
