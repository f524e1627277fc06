/*
 * Holds one shared Alf logger tagged URLInfoSdk, used for scan-error and init messages.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import com.avast.android.logging.Alf

object SdkLog {

    val logger = Alf("URLInfoSdk")
}
