/*
 * Immutable holder for a pin code string. toString joins the label "pinCode = " with the raw value
 * through concatTwoStrings.
 */
package com.mivilin.rescuesdk.internal.session.config;

import app.dispatch.ComposeUtilsKt;

public final class PinCode {
    private final String value;

    public String getValue() {
        return value;
    }

    public PinCode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return ComposeUtilsKt.concatTwoStrings("pinCode = ", this.value);
    }
}
