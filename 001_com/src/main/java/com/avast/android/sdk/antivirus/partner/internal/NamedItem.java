package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Abstract base with a fixed identifier and a mutable description.
 */
abstract public class NamedItem {
    public final String identifier;
    public String description;
    public NamedItem(String identifier) {
        this.identifier = identifier;
    }
}
