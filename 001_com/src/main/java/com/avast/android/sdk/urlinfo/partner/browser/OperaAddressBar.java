/*
 * Opera locator that supplies both an address bar id and a back button id, so its findBackButton
 * can actually find a node.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

public class OperaAddressBar
        extends AddressBarLocator {
    @Override
    public final String getAddressBarId() {
        return "com.opera.browser:id/url_field";
    }

    @Override
    public final String getBackButtonId() {
        return "com.opera.browser:id/bottom_navigation_bar_back_button";
    }
}
