package com.minonia.mobilecomponents.android.playlist;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistPathTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlaylistService_Factory implements Factory<PlaylistService> {
  public final Provider<Log> logProvider;
  public final Provider<DvConfigurable> dvConfigurableProvider;
  public final Provider<PlayListApi> playListApiProvider;
  public final Provider<CoroutineContextProvider> contextPoolProvider;
  public final Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;
  public final Provider<CreatePlaylistTaskFactory> createPlaylistTaskFactoryProvider;
  public final Provider<DeletePlaylistTaskFactory> deletePlaylistTaskFactoryProvider;
  public final Provider<FetchPlaylistsTaskFactory> fetchPlaylistsTaskFactoryProvider;
  public final Provider<UpdatePlaylistMetadataTaskFactory> updatePlaylistMetadataTaskFactoryProvider;
  public final Provider<UpdatePlaylistPathTaskFactory> updatePlaylistPathTaskFactoryProvider;
  public final Provider<UpdatePlaylistTaskFactory> updatePlaylistTaskFactoryProvider;
  public final Provider<PlaylistUtil> playlistUtilProvider;

  public PlaylistService_Factory(Provider<Log> logProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlayListApi> playListApiProvider, Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<CreatePlaylistTaskFactory> createPlaylistTaskFactoryProvider,
      Provider<DeletePlaylistTaskFactory> deletePlaylistTaskFactoryProvider,
      Provider<FetchPlaylistsTaskFactory> fetchPlaylistsTaskFactoryProvider,
      Provider<UpdatePlaylistMetadataTaskFactory> updatePlaylistMetadataTaskFactoryProvider,
      Provider<UpdatePlaylistPathTaskFactory> updatePlaylistPathTaskFactoryProvider,
      Provider<UpdatePlaylistTaskFactory> updatePlaylistTaskFactoryProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    this.logProvider = logProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.playListApiProvider = playListApiProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.playlistApiRequestBuilderProvider = playlistApiRequestBuilderProvider;
    this.createPlaylistTaskFactoryProvider = createPlaylistTaskFactoryProvider;
    this.deletePlaylistTaskFactoryProvider = deletePlaylistTaskFactoryProvider;
    this.fetchPlaylistsTaskFactoryProvider = fetchPlaylistsTaskFactoryProvider;
    this.updatePlaylistMetadataTaskFactoryProvider = updatePlaylistMetadataTaskFactoryProvider;
    this.updatePlaylistPathTaskFactoryProvider = updatePlaylistPathTaskFactoryProvider;
    this.updatePlaylistTaskFactoryProvider = updatePlaylistTaskFactoryProvider;
    this.playlistUtilProvider = playlistUtilProvider;
  }

  /** Unscoped: each call builds a new service; the API is handed on as its provider. */
  @Override
  public PlaylistService get() {
    return new PlaylistService(logProvider.get(), dvConfigurableProvider.get(), playListApiProvider,
        contextPoolProvider.get(), playlistApiRequestBuilderProvider.get(), createPlaylistTaskFactoryProvider.get(),
        deletePlaylistTaskFactoryProvider.get(), fetchPlaylistsTaskFactoryProvider.get(),
        updatePlaylistMetadataTaskFactoryProvider.get(), updatePlaylistPathTaskFactoryProvider.get(),
        updatePlaylistTaskFactoryProvider.get(), playlistUtilProvider.get());
  }
}
