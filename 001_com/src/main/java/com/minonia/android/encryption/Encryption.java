package com.minonia.android.encryption;

/**
 * It declares no members, so implementing it adds no methods to a class.
 */
public interface Encryption {}
