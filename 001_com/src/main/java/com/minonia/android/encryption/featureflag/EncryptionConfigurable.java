package com.minonia.android.encryption.featureflag;

/**
 * The app-side settings handed to the key store encryption. Its callers use none of its members,
 * so it declares none.
 */
public interface EncryptionConfigurable {}
