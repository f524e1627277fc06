/*
 * Source-only annotation marking Long parameters or types that carry authentication error codes.
 */
package com.minonia.android.authentication.ssoauth

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class AuthenticationErrors
