/*
 * Creates two Alf loggers: a private urlInfo one and a public webShield one.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import com.avast.android.logging.Alf

object SdkLoggers {

    private val urlScanLog = Alf("urlInfo")


    val webShieldLog = Alf("webShield")
}
