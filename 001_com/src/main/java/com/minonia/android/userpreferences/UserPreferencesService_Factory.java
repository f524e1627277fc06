/*
 * Dagger factory that builds a new UserPreferencesService on each get call. It holds six
 * providers, for logging, the Android Context, Gson, a UserPreferencesConfigurable, a
 * PreferenceManager and a NetworkManager. It resolves all six when get runs.
 */
package com.minonia.android.userpreferences;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class UserPreferencesService_Factory implements Provider {

    public final Provider<Log> logProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<UserPreferencesConfigurable> configurableProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<NetworkManager> networkManagerProvider;

    public UserPreferencesService_Factory(Provider<Log> logProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<UserPreferencesConfigurable> configurableProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<NetworkManager> networkManagerProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.configurableProvider = configurableProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the UserPreferencesService constructor. The service
        // receives instances rather than providers, so each service keeps the dependencies that
        // were resolved when it was built.
        return new UserPreferencesService(logProvider.get(), contextProvider.get(), gsonProvider.get(), configurableProvider.get(), preferenceManagerProvider.get(), networkManagerProvider.get());
    }
}
