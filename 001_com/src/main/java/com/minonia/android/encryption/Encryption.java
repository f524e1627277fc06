package com.minonia.android.encryption;

/**
 * Encrypts strings for storage and decrypts them again; KeyStoreEncryption is the implementation.
 * A failure is thrown unchecked.
 */
public interface Encryption {
    String encrypt(String plain);

    String decrypt(String encoded);
}
