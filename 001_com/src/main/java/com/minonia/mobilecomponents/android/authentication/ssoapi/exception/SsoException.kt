/*
 * Exception that carries an optional HTTP status code, which stays null unless set.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi.exception

class SsoException : Exception() {
    var statusCode: Int? = null
}
