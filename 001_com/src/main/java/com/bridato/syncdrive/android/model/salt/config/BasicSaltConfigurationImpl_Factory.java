/*
 * A Dagger Factory whose get() builds a new BasicSaltConfigurationImpl from the value that
 * mediaUrlProvider.get() returns, calling that provider each time.
 */
package com.bridato.syncdrive.android.model.salt.config;

import com.minonia.android.di.ModelLibraryModule_ProvideMediaUrlFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class BasicSaltConfigurationImpl_Factory implements Factory {
  public final ModelLibraryModule_ProvideMediaUrlFactory mediaUrlProvider;

  public BasicSaltConfigurationImpl_Factory(ModelLibraryModule_ProvideMediaUrlFactory mediaUrlProvider) {
    this.mediaUrlProvider = mediaUrlProvider;
  }

  @Override
  public final Object get() {
    // The cast assumes the media URL factory yields a String. Any other type fails here with a
    // ClassCastException.
    return new BasicSaltConfigurationImpl((String) mediaUrlProvider.get());
  }
}
