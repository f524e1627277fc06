/*
 * A Dagger Factory that resolves four providers and builds a new ThumbnailBuilder from their
 * results on every get() call. Its constructor takes the providers in a different order from the
 * one get() uses, so callers must match each provider to its parameter by name.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ThumbnailBuilder_Factory implements Factory {
  public final Provider localFileDaoProvider;

  public final Provider apiConfigManagerProvider;

  public final Provider authenticationManagerProvider;

  public final Provider linkBuilderProvider;

  /**
   * The parameters arrive as apiConfigManager, authenticationManager, localFileDao and
   * linkBuilder. Swapping two providers at a call site would still compile, since all are raw
   * Provider, and would fail only at the casts in get().
   */
  public ThumbnailBuilder_Factory(Provider apiConfigManagerProvider,
      Provider authenticationManagerProvider,
      Provider localFileDaoProvider,
      Provider linkBuilderProvider) {
    this.localFileDaoProvider = localFileDaoProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.linkBuilderProvider = linkBuilderProvider;
  }

  @Override
  public final Object get() {
    // Unlike the task factories, this calls get() on the Provider fields. Their delegates
    // must be set before a ThumbnailBuilder is requested. The arguments follow ThumbnailBuilder's
    // own order, with localFileDao first.
    return new ThumbnailBuilder((LocalFileDao) localFileDaoProvider.get(), (ApiConfigManager) apiConfigManagerProvider
        .get(), (AuthenticationManager) authenticationManagerProvider.get(), (LinkBuilder) linkBuilderProvider.get());
  }
}
