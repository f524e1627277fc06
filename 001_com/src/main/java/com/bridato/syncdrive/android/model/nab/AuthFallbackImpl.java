package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Unscoped, so each injection gets a new instance holding the given NetworkManager and Log.
 */
public class AuthFallbackImpl implements AuthFallback {

    public final NetworkManager networkManager;
    public final Log log;
    @Inject
    public AuthFallbackImpl(NetworkManager networkManager, Log log) {
        this.networkManager = networkManager;
        this.log = log;
    }

    /**
     * Cancels the queued and running network calls, as the components' ATP authentication manager
     * does when it falls back; no token comes of it.
     */
    @Override
    public SnsAuthToken authenticate() throws IOException {
        log.debug("AuthFallbackImpl", "cancelling network calls which are in queued and running");
        networkManager.cancelPendingCalls();
        return null;
    }
}
