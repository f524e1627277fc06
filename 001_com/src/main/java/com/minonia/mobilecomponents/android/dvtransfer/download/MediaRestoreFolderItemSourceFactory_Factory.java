/*
 * Dagger factory that creates a new MediaRestoreFolderItemSourceFactory on every get() call from
 * the one context provider it holds.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaRestoreFolderItemSourceFactory_Factory implements Factory<MediaRestoreFolderItemSourceFactory> {
  /**
   * Raw Provider, so nothing here checks the type of what it supplies, and this class never calls
   * get() on it.
   */
  public final Provider contextProvider;

  public MediaRestoreFolderItemSourceFactory_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final MediaRestoreFolderItemSourceFactory get() {
    // the provider itself is handed over, not its value
    return new MediaRestoreFolderItemSourceFactory(contextProvider);
  }
}
