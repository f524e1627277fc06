package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;

import java.io.IOException;

/**
 * The authentication tried when no refresh token is stored; AuthFallbackImpl is bound to this type
 * for injection.
 */
public interface AuthFallback {

    /**
     * @return the token it got, or null when it got none
     */
    SnsAuthToken authenticate() throws IOException;
}
