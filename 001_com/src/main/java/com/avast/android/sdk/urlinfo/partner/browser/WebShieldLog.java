/*
 * Shared Alf logger named web_shield, used by the address bar locators.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

import com.avast.android.logging.Alf;

public abstract class WebShieldLog {
    public static final Alf log = new Alf("web_shield");
}
