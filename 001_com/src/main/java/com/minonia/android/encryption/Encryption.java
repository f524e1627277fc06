package com.minonia.android.encryption;

/**
 * Encrypts stored strings, and decrypts what it encrypted; a failure is thrown unchecked.
 */
public interface Encryption {
    String encrypt(String plain);

    String decrypt(String encoded);
}
