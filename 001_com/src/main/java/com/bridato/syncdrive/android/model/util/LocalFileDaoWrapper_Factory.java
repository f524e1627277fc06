/*
 * Dagger factory for LocalFileDaoWrapper. Each get() asks the provider for a LocalFileDao and
 * passes it to a new wrapper, so the DAO is obtained only when a wrapper is built. Singleton
 * scoping is applied outside this factory.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LocalFileDaoWrapper_Factory implements Factory<LocalFileDaoWrapper> {
  public final Provider<LocalFileDao> localFileDaoProvider;

  public LocalFileDaoWrapper_Factory(Provider<LocalFileDao> localFileDaoProvider) {
    this.localFileDaoProvider = localFileDaoProvider;
  }

  @Override
  public LocalFileDaoWrapper get() {
    return new LocalFileDaoWrapper(localFileDaoProvider.get());
  }
}
