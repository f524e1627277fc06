/*
 * Holds one process-wide Alf logger tagged HNS-SDK.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.logging.Alf

object NetworkSecurityLog {
    val logger: Alf = Alf("HNS-SDK")
}
