/*
 * Locates Chrome's address bar by its view id and gives no back button id, so findBackButton
 * always returns null for this locator.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

@TargetApi(value=18)
public class ChromeAddressBar
        extends AddressBarLocator {
    @Override
    public final String getAddressBarId() {
        return "com.android.chrome:id/url_bar";
    }

    @Override
    public final String getBackButtonId() {
        return null;
    }

    /**
     * Rejects the candidate when a node with Chrome's delete_button id exists beneath it, and
     * recycles those matches. A null node, or no match, counts as valid.
     */
    @Override
    public final boolean isValidAddressBar(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (accessibilityNodeInfo == null) {
            return true;
        }
        List<AccessibilityNodeInfo> foundNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.android.chrome:id/delete_button");
        if (foundNodes == null || foundNodes.isEmpty()) {
            return true;
        }
        for (AccessibilityNodeInfo node : foundNodes) {
            node.recycle();
        }
        return false;
    }
}
