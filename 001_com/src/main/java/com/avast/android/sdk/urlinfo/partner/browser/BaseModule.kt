/*
 * Abstract base holding only an empty companion object; UrlInfoEnvironment extends it.
 */
package com.avast.android.sdk.urlinfo.partner.browser

abstract class BaseModule {

    companion object
}
