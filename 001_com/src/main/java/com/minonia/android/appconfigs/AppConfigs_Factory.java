/*
 * Builds a new AppConfigs from the context provider on every get call; each result starts with an
 * empty configs map, so callers of get share no loaded values.
 */
package com.minonia.android.appconfigs;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppConfigs_Factory implements Factory<AppConfigs> {
  public final Provider<Context> contextProvider;

  public AppConfigs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final AppConfigs get() {
    return new AppConfigs(contextProvider.get());
  }
}
