/*
 * Builds an SncConverter on each get() from the Log that the single provider supplies.
 */
package com.minonia.mobilecomponents.android.snc.utils;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here; get() does not reuse earlier converters, so two calls
 * yield two objects.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = {
      "unchecked",
      "rawtypes"
    }
)
public final class SncConverter_Factory implements Factory<SncConverter> {
  public final Provider<Log> logProvider;

  public SncConverter_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SncConverter get() {
    return new SncConverter(logProvider.get());
  }
}
