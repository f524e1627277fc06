/*
 * Dagger provider that assembles a PlaylistManagerImpl from ten injected providers covering
 * configuration, authentication, logging, conversion, XML playlist parsing, the playlist API,
 * request headers, the playlist service, client-sync data and playlist utilities. The constructor
 * only stores the providers. Each get() resolves nine of them in constructor order, hands the
 * PlayListApi over as its provider, and builds a new manager. The factory holds no instance
 * between calls.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParserFactory;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.playlist.PlaylistService;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class PlaylistManagerImpl_Factory implements Provider {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;
    public final Provider<Converter> converterProvider;
    public final Provider<Log> logProvider;
    public final Provider<PlayListApi> playListApiProvider;
    public final Provider<PlaylistService> playlistServiceProvider;
    public final Provider<PlaylistUtil> playlistUtilProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<XmlPlaylistParserFactory> xmlPlaylistParserFactoryProvider;

    /**
     * Parameter order is the order the manager's constructor expects and the order in which get()
     * resolves and passes the dependencies. The fields are declared alphabetically instead, so
     * match them by name, not by position, when editing.
     */
    public PlaylistManagerImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Log> logProvider, Provider<Converter> converterProvider, Provider<XmlPlaylistParserFactory> xmlPlaylistParserFactoryProvider, Provider<PlayListApi> playListApiProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<PlaylistService> playlistServiceProvider, Provider<ClientSyncDataHelper> clientSyncDataHelperProvider, Provider<PlaylistUtil> playlistUtilProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.logProvider = logProvider;
        this.converterProvider = converterProvider;
        this.xmlPlaylistParserFactoryProvider = xmlPlaylistParserFactoryProvider;
        this.playListApiProvider = playListApiProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.playlistServiceProvider = playlistServiceProvider;
        this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
        this.playlistUtilProvider = playlistUtilProvider;
    }

    @Override
    public Object get() {
        // Each provider's get runs here, before the manager is built, so a failure in any of them
        // means no manager is created and the later providers are not consulted.
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        AuthenticationManager authenticationManager = this.authenticationManagerProvider.get();
        Log log = this.logProvider.get();
        Converter converter = this.converterProvider.get();
        XmlPlaylistParserFactory xmlPlaylistParserFactory = this.xmlPlaylistParserFactoryProvider.get();
        // The PlayListApi stays behind its Provider, so it is obtained only when the manager calls
        // get on it, not while the manager is being constructed.
        Provider<PlayListApi> playListApi = this.playListApiProvider;
        RequestHeaderBuilder requestHeaderBuilder = this.requestHeaderBuilderProvider.get();
        PlaylistService playlistService = this.playlistServiceProvider.get();
        ClientSyncDataHelper clientSyncDataHelper = this.clientSyncDataHelperProvider.get();
        PlaylistUtil playlistUtil = this.playlistUtilProvider.get();
        // A new PlaylistManagerImpl is built on every call; any sharing of one instance has to
        // come from how this factory is used, not from the factory itself.
        return new PlaylistManagerImpl(apiConfigManager, authenticationManager, log, converter, xmlPlaylistParserFactory, playListApi, requestHeaderBuilder, playlistService, clientSyncDataHelper, playlistUtil);
    }
}
