package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.ModelException;

/**
 * Gets the user's authentication tokens; ATPAuthenticationManagerImpl is the implementation.
 */
public interface AuthenticationManager {
    /** Requests a token when one is missing; returns whether one was requested. */
    boolean getAuthTokenIfNeeded() throws ModelException;

    /** The signed-in user's vault id. */
    String getUserUid();
}
