/*
 * Injectable ScannerComponent implementation that UrlInfoModule provides; the interface declares
 * nothing to implement.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import javax.inject.Inject

class DefaultScanner @Inject constructor() : ScannerComponent
