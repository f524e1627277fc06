/*
 * Supplies a PlaylistManager by passing a PlaylistManagerImpl, fetched from its provider on each
 * get call, to ModelLibraryModule. The module's result is returned after a null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidePlaylistManagerFactory implements Provider<PlaylistManager> {
  public final ModelLibraryModule module;

  public final Provider<PlaylistManagerImpl> playlistManagerImplProvider;

  public ModelLibraryModule_ProvidePlaylistManagerFactory(ModelLibraryModule module,
      Provider<PlaylistManagerImpl> playlistManagerImplProvider) {
    this.module = module;
    this.playlistManagerImplProvider = playlistManagerImplProvider;
  }

  @Override
  public PlaylistManager get() {
    PlaylistManager manager = module.providePlaylistManager(playlistManagerImplProvider.get());
    // When the module returns null, this throws NullPointerException with the message below
    // instead of returning it.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
