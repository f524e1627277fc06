/*
 * Pairs each browser package the accessibility service listens to with the locator that finds its
 * address bar and back button. The service registers exactly these packages, and it drops events
 * from any package that fromPackageName cannot match.
 */
package com.avast.android.sdk.urlinfo.partner.webshield

import com.avast.android.sdk.urlinfo.partner.browser.AddressBarLocator
import com.avast.android.sdk.urlinfo.partner.browser.ChromeAddressBar
import com.avast.android.sdk.urlinfo.partner.browser.FirefoxAddressBar
import com.avast.android.sdk.urlinfo.partner.browser.OperaAddressBar
import com.avast.android.sdk.urlinfo.partner.browser.TunnyBrowserLocator
import com.avast.android.sdk.urlinfo.partner.browser.UcMobileAddressBar
import com.avast.android.sdk.urlinfo.webshield.Browser

/**
 * packageName is taken from the Browser entry of the same name. detector is a single instance that
 * is reused for every event from that browser.
 */
internal enum class AccessibilitySupportedBrowser(val packageName: String, val detector: AddressBarLocator) {
    CHROME(Browser.CHROME.packageName, ChromeAddressBar()),
    OPERA(Browser.OPERA.packageName, OperaAddressBar()),
    FIREFOX(Browser.FIREFOX.packageName, FirefoxAddressBar()),
    UC_BROWSER(Browser.UC_BROWSER.packageName, UcMobileAddressBar()),
    DOLPHIN(Browser.DOLPHIN.packageName, TunnyBrowserLocator());

    companion object {
        // Finds the supported browser with the given package name
        fun fromPackageName(packageName: String): AccessibilitySupportedBrowser? =
            values().firstOrNull { it.packageName == packageName }
    }
}
