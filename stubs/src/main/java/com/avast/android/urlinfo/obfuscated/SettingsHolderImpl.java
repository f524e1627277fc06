/*
 * Stand-in for the native scan engine's settings holder, which no registry serves: a plain
 * snapshot of the builder's values.
 */
package com.avast.android.urlinfo.obfuscated;

public final class SettingsHolderImpl implements SettingsHolder {
    public final SettingsHolder.Builder values;

    SettingsHolderImpl(SettingsHolder.Builder values) {
        this.values = values;
    }

    public static final class Builder extends SettingsHolder.Builder {
        public Builder() {
        }

        @Override
        public SettingsHolder build() {
            return new SettingsHolderImpl(this);
        }
    }
}
