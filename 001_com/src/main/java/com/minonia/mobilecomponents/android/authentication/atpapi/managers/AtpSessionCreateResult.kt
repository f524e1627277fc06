/*
 * Context for a non-refresh session-create response: the requesting manager, the grant type,
 * whether the request was an acknowledge request, and the configuration to update.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers

import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.TokenResponseResult

class AtpSessionCreateResult(
    val manager: AtpAuthManager,
    val grantType: String,
    val acknowledgeRequest: Boolean,
    val configuration: AtpConfiguration
): TokenResponseResult
