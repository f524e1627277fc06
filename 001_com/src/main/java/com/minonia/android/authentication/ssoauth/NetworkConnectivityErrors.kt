/*
 * Source-retained annotation for types and parameters; it has no members and no runtime effect.
 */
package com.minonia.android.authentication.ssoauth

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class NetworkConnectivityErrors
