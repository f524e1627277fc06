package com.minonia.android.encryption;

import java.security.GeneralSecurityException;

/**
 * Encrypts stored strings, and decrypts what it encrypted.
 */
public interface Encryption {
    String encrypt(String plain) throws GeneralSecurityException;

    String decrypt(String encoded) throws GeneralSecurityException;
}
