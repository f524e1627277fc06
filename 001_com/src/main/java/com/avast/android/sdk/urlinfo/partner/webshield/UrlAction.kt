/*
 * The consumer's choice to allow, block or scan, mapped one-to-one onto UrlVerdict.
 */
package com.avast.android.sdk.urlinfo.partner.webshield

internal enum class UrlAction {
    ALLOW,
    BLOCK,
    SCAN
}
