package com.bridato.syncdrive.android.model.nab;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;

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

}
