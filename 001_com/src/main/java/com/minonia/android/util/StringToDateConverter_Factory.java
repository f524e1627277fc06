/*
 * Supplies StringToDateConverter instances; get() pulls one Log from the stored provider and
 * passes it to a new converter each time it is called.
 */
package com.minonia.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StringToDateConverter_Factory implements Factory {
  public final Provider<Log> logProvider;

  public StringToDateConverter_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    return new StringToDateConverter(logProvider.get());
  }
}
