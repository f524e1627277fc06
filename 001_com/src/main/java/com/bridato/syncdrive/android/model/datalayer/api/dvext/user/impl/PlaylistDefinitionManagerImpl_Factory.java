/*
 * Dagger provider that assembles a PlaylistDefinitionManagerImpl from six injected providers. The
 * constructor only stores them. Each get() call resolves the config manager, authentication
 * manager, request header builder, log and playlist service, passes the PlayListApi along as its
 * unresolved provider, and returns a new manager, since nothing is cached here.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.playlist.PlaylistService;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class PlaylistDefinitionManagerImpl_Factory implements Provider {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<Log> logProvider;
    public final Provider<PlayListApi> playListApiProvider;
    public final Provider<PlaylistService> playlistServiceProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

    public PlaylistDefinitionManagerImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<PlayListApi> playListApiProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<Log> logProvider, Provider<PlaylistService> playlistServiceProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.playListApiProvider = playListApiProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.logProvider = logProvider;
        this.playlistServiceProvider = playlistServiceProvider;
    }

    @Override
    public Object get() {
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        AuthenticationManager authenticationManager = this.authenticationManagerProvider.get();
        // Passed as the Provider itself, so the manager obtains the PlayListApi only when it calls
        // get on it, not at construction.
        Provider<PlayListApi> playListApi = this.playListApiProvider;
        RequestHeaderBuilder requestHeaderBuilder = this.requestHeaderBuilderProvider.get();
        Log log = this.logProvider.get();
        PlaylistService playlistService = this.playlistServiceProvider.get();
        // Arguments follow the manager constructor's order, and the dependencies were resolved in
        // that same order above, so a provider that fails stops construction before the manager
        // exists.
        return new PlaylistDefinitionManagerImpl(apiConfigManager, authenticationManager, playListApi, requestHeaderBuilder, log, playlistService);
    }
}
