/*
 * Dagger provider that builds a new PlaylistQueryController on each get() call. It holds one
 * provider per constructor argument and calls each once per build. Nothing is resolved when the
 * factory is created.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() is declared to return Object.
 */
@DaggerGenerated
public final class PlaylistQueryController_Factory implements Provider {
  /**
   * Ten provider fields, one for each PlaylistQueryController constructor parameter.
   */
  public final Provider<QueryMapper> queryMapperProvider;

  public final Provider<OfflineModeManager> offlineModeManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  public final Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider;

  public final Provider<PlaylistManager> playlistManagerProvider;

  public final Provider<PageCountHelper> pageCountHelperProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<HeroImagePicker> heroImagePickerProvider;

  /**
   * Only stores the providers without calling them, so every dependency is looked up lazily at
   * each get().
   */
  public PlaylistQueryController_Factory(Provider<QueryMapper> queryMapperProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider, Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider,
      Provider<PageCountHelper> pageCountHelperProvider, Provider<TextUtils> textUtilsProvider,
      Provider<HeroImagePicker> heroImagePickerProvider) {
    this.queryMapperProvider = queryMapperProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.playlistDefinitionManagerProvider = playlistDefinitionManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.heroImagePickerProvider = heroImagePickerProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the controller constructor's order: query mapper, offline mode manager,
    // log, looper utils, description factory, definition manager, playlist manager, page count
    // helper, text utils, hero image picker.
    return new PlaylistQueryController(queryMapperProvider.get(), offlineModeManagerProvider.get(), logProvider.get(), looperUtilsProvider.get(), remoteDescriptionFactoryProvider.get(), playlistDefinitionManagerProvider.get(), playlistManagerProvider.get(), pageCountHelperProvider.get(), textUtilsProvider.get(), heroImagePickerProvider.get());
  }
}
