/*
 * Dagger factory that builds a DummyTokenProvider from a Log provider; nothing is cached here
 * despite the Singleton scope metadata.
 */
package com.bridato.syncdrive.android.model.auth;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DummyTokenProvider_Factory implements Factory<DummyTokenProvider> {
  public final Provider<Log> logProvider;

  public DummyTokenProvider_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public DummyTokenProvider get() {
    // One provider call per get(), with a new DummyTokenProvider each time.
    return new DummyTokenProvider(logProvider.get());
  }
}
