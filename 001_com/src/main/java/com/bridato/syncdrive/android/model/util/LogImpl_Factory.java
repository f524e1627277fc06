package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() creates a new LogImpl, and singleton scope comes from the
 * component.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class LogImpl_Factory implements Factory<LogImpl> {
  public final Provider<ThreadUtils> threadUtilsProvider;

  public final Provider<Context> contextProvider;

  public final Provider<String> logCatPrefixTagProvider;

  public LogImpl_Factory(Provider<ThreadUtils> threadUtilsProvider,
      Provider<Context> contextProvider, Provider<String> logCatPrefixTagProvider) {
    this.threadUtilsProvider = threadUtilsProvider;
    this.contextProvider = contextProvider;
    this.logCatPrefixTagProvider = logCatPrefixTagProvider;
  }

  @Override
  public final LogImpl get() {
    return new LogImpl(threadUtilsProvider.get(), contextProvider.get(), logCatPrefixTagProvider.get());
  }

  public static LogImpl_Factory create(Provider<ThreadUtils> threadUtilsProvider,
      Provider<Context> contextProvider, Provider<String> logCatPrefixTagProvider) {
    return new LogImpl_Factory(threadUtilsProvider, contextProvider, logCatPrefixTagProvider);
  }
}
