package com.avast.android.burger.internal.server;

import androidx.annotation.NonNull;

import com.avast.android.burger.BurgerConfig;

import javax.inject.Inject;

public final class DefaultBackendProvider implements BackendProvider {
    public final String backendUrl;

    @Inject
    public DefaultBackendProvider(@NonNull BurgerConfig config) {
        // Holds the config's backend URL; read once, so later config changes are not seen.
        this.backendUrl = config.getBackendUrl();
    }
}
