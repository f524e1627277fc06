package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Reads DEX files; a DEX file starts with {@link #magic} ("dex\n").
 */
public class DexReader {
    public static final byte[] magic = {'d', 'e', 'x', '\n'};
}
