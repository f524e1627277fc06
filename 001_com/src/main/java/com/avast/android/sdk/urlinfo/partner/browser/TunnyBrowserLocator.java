/*
 * Locates the address bar by the browser's title view id and gives no back button id. The base
 * usesTitleAsAddressBar returns true for this class.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

public class TunnyBrowserLocator
        extends AddressBarLocator {
    @Override
    public final String getAddressBarId() {
        return "mobi.mgeek.TunnyBrowser:id/title";
    }

    @Override
    public final String getBackButtonId() {
        return null;
    }
}
