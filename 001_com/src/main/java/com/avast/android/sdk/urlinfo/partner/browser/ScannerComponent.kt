/*
 * Interface with no members; UrlInfoModule binds it to DefaultScanner.
 */
package com.avast.android.sdk.urlinfo.partner.browser

interface ScannerComponent {

}
