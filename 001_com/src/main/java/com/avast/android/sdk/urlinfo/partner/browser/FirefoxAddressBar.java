/*
 * Firefox locator: it finds the bar by its title view id, gives no back button id, and reports
 * that the title serves as the address bar.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

public class FirefoxAddressBar
        extends AddressBarLocator {
    @Override
    public final String getAddressBarId() {
        return "org.mozilla.firefox:id/url_bar_title";
    }

    @Override
    public final String getBackButtonId() {
        return null;
    }

    @Override
    public final boolean usesTitleAsAddressBar() {
        return true;
    }
}
