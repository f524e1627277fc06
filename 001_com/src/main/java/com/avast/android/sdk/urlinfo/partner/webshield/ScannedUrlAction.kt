/*
 * The consumer's decision for each scan result: leave the page, or block it.
 */
package com.avast.android.sdk.urlinfo.partner.webshield

internal enum class ScannedUrlAction {
    DO_NOTHING,
    BLOCK
}
