/*
 * Lists two actions: doing nothing, or blocking.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

public enum ProtectionAction {
    DO_NOTHING,
    BLOCK;


    private ProtectionAction() {
    }
}
