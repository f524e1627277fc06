/*
 * Supplies PackageNameHelper instances from three stored providers; get() asks for the Log,
 * Context and Build values in that order, which is also the constructor's parameter order.
 */
package com.minonia.android.util;

import android.content.Context;

import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PackageNameHelper_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Build> buildProvider;

  /**
   * Only stores the providers; none is called until get() runs.
   */
  public PackageNameHelper_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<Build> buildProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public Object get() {
    // A new helper on each call; nothing is cached.
    return new PackageNameHelper(logProvider.get(), contextProvider.get(), buildProvider.get());
  }
}
