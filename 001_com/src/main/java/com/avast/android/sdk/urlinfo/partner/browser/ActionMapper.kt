/*
 * Translates values one to one between the webshield-facing types and this package's own types.
 * toScanAction turns a ScannedUrlAction into the matching ProtectionAction. toAccessibilityBrowser
 * and toWebShieldBrowser convert Browser and AccessibilitySupportedBrowser in opposite directions,
 * and each undoes the other for the five browsers listed.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import com.avast.android.sdk.urlinfo.partner.webshield.AccessibilitySupportedBrowser
import com.avast.android.sdk.urlinfo.partner.webshield.ScannedUrlAction
import com.avast.android.sdk.urlinfo.webshield.Browser

internal object ActionMapper {

    /**
     * Each when is an expression with no else branch, so a value added to the source type stops
     * compilation until it gets a mapping here.
     */
    fun toScanAction(action: ScannedUrlAction) = when (action) {
        ScannedUrlAction.DO_NOTHING -> ProtectionAction.DO_NOTHING
        ScannedUrlAction.BLOCK -> ProtectionAction.BLOCK
    }

    fun toAccessibilityBrowser(browser: Browser) = when (browser) {
        Browser.CHROME -> AccessibilitySupportedBrowser.CHROME
        Browser.OPERA -> AccessibilitySupportedBrowser.OPERA
        Browser.FIREFOX -> AccessibilitySupportedBrowser.FIREFOX
        Browser.UC_BROWSER -> AccessibilitySupportedBrowser.UC_BROWSER
        Browser.DOLPHIN -> AccessibilitySupportedBrowser.DOLPHIN
    }

    fun toWebShieldBrowser(browser: AccessibilitySupportedBrowser) = when (browser) {
        AccessibilitySupportedBrowser.CHROME -> Browser.CHROME
        AccessibilitySupportedBrowser.OPERA -> Browser.OPERA
        AccessibilitySupportedBrowser.FIREFOX -> Browser.FIREFOX
        AccessibilitySupportedBrowser.UC_BROWSER -> Browser.UC_BROWSER
        AccessibilitySupportedBrowser.DOLPHIN -> Browser.DOLPHIN
    }
}
