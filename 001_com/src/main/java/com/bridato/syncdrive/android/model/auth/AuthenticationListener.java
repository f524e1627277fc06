package com.bridato.syncdrive.android.model.auth;

/**
 * Marker type that declares no methods.
 */
public interface AuthenticationListener {
}
