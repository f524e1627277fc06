package com.avast.android.sdk.antivirus.partner.internal;

/**
 * The DEX format's file magic: a DEX file starts with {@link #magic} ("dex\n"), which {@link DexLayout.DexHeader} checks.
 */
public class DexReader {
    public static final byte[] magic = {'d', 'e', 'x', '\n'};
}
