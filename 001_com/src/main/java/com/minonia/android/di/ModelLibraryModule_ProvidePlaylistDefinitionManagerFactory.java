/*
 * Supplies a PlaylistDefinitionManager through ModelLibraryModule, which receives a
 * PlaylistDefinitionManagerImpl from the injected provider on each get call. Returned managers are
 * checked for null. Any sharing between calls depends on the provider and the module, since this
 * factory keeps nothing.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidePlaylistDefinitionManagerFactory implements Provider<PlaylistDefinitionManager> {
  public final ModelLibraryModule module;

  public final Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerImplProvider;

  public ModelLibraryModule_ProvidePlaylistDefinitionManagerFactory(ModelLibraryModule module,
      Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerImplProvider) {
    this.module = module;
    this.playlistDefinitionManagerImplProvider = playlistDefinitionManagerImplProvider;
  }

  @Override
  public PlaylistDefinitionManager get() {
    // The impl provider runs first. Its result is then passed to the module, whose return value is
    // what callers receive.
    PlaylistDefinitionManager manager = module.providePlaylistDefinitionManager(playlistDefinitionManagerImplProvider.get());
    // A null manager stops here with NullPointerException and this message.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
