/*
 * Declares an empty interface; the callback wrapper keeps implementations of it in its observer
 * list.
 */
package com.minonia.android.authentication.ssoauth

interface AuthenticationObserver {}
