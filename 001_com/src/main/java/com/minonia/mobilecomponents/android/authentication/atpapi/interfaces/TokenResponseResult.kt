/*
 * Marker type passed to handleAuthResponse; AtpAuthHandler casts any non-null one to
 * AtpSessionCreateResult.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.interfaces

interface TokenResponseResult
