/*
 * Declares an empty interface with no members, so implementing it requires nothing.
 */
package com.minonia.android.authentication.ssoauth

interface LogoutCallback {}
