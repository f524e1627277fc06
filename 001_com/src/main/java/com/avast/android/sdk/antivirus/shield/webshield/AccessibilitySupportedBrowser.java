/*
 * Lists browsers whose URLs are read through accessibility, tying each package name to its URL
 * handler and URL source. A lookup from package name to constant is built when the class loads.
 */
package com.avast.android.sdk.antivirus.shield.webshield;

import com.avast.android.sdk.antivirus.shield.webshield.internal.BrowserUrlHandler;
import com.avast.android.sdk.antivirus.shield.webshield.internal.ChromeUrlHandler;
import com.avast.android.sdk.antivirus.shield.webshield.internal.DolphinUrlHandler;
import com.avast.android.sdk.antivirus.shield.webshield.internal.FirefoxUrlHandler;
import com.avast.android.sdk.antivirus.shield.webshield.internal.OperaUrlHandler;
import com.avast.android.sdk.antivirus.shield.webshield.internal.UcBrowserUrlHandler;
import com.avast.android.urlinfo.UrlSource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Browsers supported through accessibility services.
 */
public enum AccessibilitySupportedBrowser {
    /**
     * Each handler object is created once with its constant and shared by every use of that
     * constant.
     */
    CHROME("com.android.chrome",
            "com.google.android.apps.chrome.Main",
            new ChromeUrlHandler(),
            UrlSource.CHROME_M),
    OPERA("com.opera.browser",
            "com.opera.Opera",
            new OperaUrlHandler(),
            UrlSource.OPERA),
    FIREFOX("org.mozilla.firefox",
            "org.mozilla.firefox.App",
            new FirefoxUrlHandler(),
            UrlSource.FIREFOX),
    UC_BROWSER("com.UCMobile.intl",
            "com.UCMobile.main.UCMobile",
            new UcBrowserUrlHandler(),
            UrlSource.UC_BROWSER),
    DOLPHIN("mobi.mgeek.TunnyBrowser",
            "mobi.mgeek.TunnyBrowser.BrowserActivity",
            new DolphinUrlHandler(),
            UrlSource.DOLPHIN);

    public final String packageName;

    public final BrowserUrlHandler urlHandler;

    public final UrlSource urlSource;

    /**
     * Filled by the static block below, with each constant's package as a key, so
     * "com.opera.browser" maps to OPERA. Calling get with a package that is not listed returns
     * null.
     */
    public static final Map<String, AccessibilitySupportedBrowser> browsersByPackage = new HashMap<>();

    static {
        // The static block runs after all constants are built, so every packageName is already
        // set. EnumSet.allOf walks the constants in declaration order, so a repeated package name
        // would keep the later constant.
        for (AccessibilitySupportedBrowser browser : EnumSet.allOf(AccessibilitySupportedBrowser.class)) {
            browsersByPackage.put(browser.packageName, browser);
        }
    }

    AccessibilitySupportedBrowser(String packageName, String mainActivity, BrowserUrlHandler urlHandler, UrlSource urlSource) {
        this.packageName = packageName;
        this.urlHandler = urlHandler;
        this.urlSource = urlSource;
    }
}
