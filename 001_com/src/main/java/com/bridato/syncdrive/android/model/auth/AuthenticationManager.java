/*
 * Declares the contract for getting, renewing and formatting authentication tokens and for reading
 * the user uid; ATPAuthenticationManagerImpl implements it and narrows getAuthenticationToken's
 * throws clause to ModelException.
 */
package com.bridato.syncdrive.android.model.auth;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;

import java.io.IOException;

public interface AuthenticationManager {
    String buildAuthorizationHeader(String token);

    SnsAuthToken getAuthenticationToken(boolean refresh, boolean orignal)
                throws ModelException, IOException;
    String getShortLivedToken();

    SnsAuthToken getDefaultAuthenticationToken()
                throws ModelException;
    boolean refreshAuthTokenIfNeeded() throws ModelException;

    String getUserUid();
}
