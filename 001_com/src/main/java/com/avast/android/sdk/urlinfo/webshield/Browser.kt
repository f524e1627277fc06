package com.avast.android.sdk.urlinfo.webshield

/**
 * Browsers the web shield reads URLs from, by their package names.
 */
enum class Browser(val packageName: String) {
    CHROME("com.android.chrome"),
    OPERA("com.opera.browser"),
    FIREFOX("org.mozilla.firefox"),
    UC_BROWSER("com.UCMobile.intl"),
    DOLPHIN("mobi.mgeek.TunnyBrowser")
}
