/*
 * Supplies a constant partner id that subclasses inherit.
 */
package com.garnenex.base.voip;

public abstract class BaseAppIdentity implements AppIdentity {
    @Override public String getPartnerId() {
        return "com.google.android.apps.pdfviewer";
    }
}
