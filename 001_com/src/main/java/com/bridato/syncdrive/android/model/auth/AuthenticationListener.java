package com.bridato.syncdrive.android.model.auth;

/**
 * Told how an authentication attempt ended.
 */
public interface AuthenticationListener {
    void onAuthSuccess();

    void onAuthFailure();
}
