package com.minonia.android.authentication.atp;

/**
 * A marker interface that declares no methods.
 */
public interface AuthenticationManager {}
