/*
 * Stateless builder: the public constructor ignores its int argument and only delegates to the
 * private one.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public final class Builder
{
    public Builder(final int unused) {
        this();
    }

    private Builder() {
    }
}
