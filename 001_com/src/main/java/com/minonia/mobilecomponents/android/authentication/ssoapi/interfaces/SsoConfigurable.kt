package com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces

import com.minonia.android.network.interfaces.ApiConfigurable

/**
 * The base interface for all objects that aim to be configurable by the SSO library.
 */
interface SsoConfigurable: ApiConfigurable
