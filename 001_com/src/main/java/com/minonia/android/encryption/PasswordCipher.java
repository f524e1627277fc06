/*
 * Turns a password and salt into an AES key usable with javax.crypto ciphers.
 */
package com.minonia.android.encryption;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class PasswordCipher {

    // Derives a 256-bit AES key from the password and salt with PBKDF2 (1000 iterations).
    public static SecretKey deriveAesKey(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // A null password throws NullPointerException at toCharArray. PBEKeySpec rejects a null
        // salt with NullPointerException and an empty salt with IllegalArgumentException. The
        // 256-bit output is 32 encoded bytes, wrapped as an AES key.
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1000, 256)).getEncoded(), "AES");
    }
}
