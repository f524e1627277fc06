package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Version of the virus definitions in use: its name (e.g. "12-34") and the number read from it.
 */
public class DefinitionVersion {
    public String name;
    public int number;

    public static final class Builder {
    }
}
