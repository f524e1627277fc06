/*
 * Dagger factory that creates a new CustomFileInputStream.Factory on every get call, handing it
 * the StreamInputCollection read from its provider at that moment; its metadata names no scope.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CustomFileInputStream_Factory_Factory implements Factory<CustomFileInputStream.Factory> {
  public final Provider<StreamInputCollection> streamsProvider;

  public CustomFileInputStream_Factory_Factory(Provider<StreamInputCollection> streamsProvider) {
    this.streamsProvider = streamsProvider;
  }

  @Override
  public CustomFileInputStream.Factory get() {
    return new CustomFileInputStream.Factory(streamsProvider.get());
  }
}
