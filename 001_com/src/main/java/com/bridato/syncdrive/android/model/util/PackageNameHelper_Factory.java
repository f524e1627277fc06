/*
 * Dagger factory for PackageNameHelper. Each get() asks the log and context providers for their
 * current values and passes them, in that order, to a new helper.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class PackageNameHelper_Factory implements Provider {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public PackageNameHelper_Factory(Provider<Log> logProvider, Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new PackageNameHelper(logProvider.get(), contextProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get() runs.
   */
  public static PackageNameHelper_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    return new PackageNameHelper_Factory(logProvider, contextProvider);
  }
}
