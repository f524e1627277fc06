/*
 * Creates a new ServiceUnavailable on each get() by resolving a log and a RetryAfterParser from
 * their providers.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.unavailable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ServiceUnavailable_Factory implements Factory {
  public final Provider<Log> log;

  public final Provider<RetryAfterParser> retryAfterParser;

  public ServiceUnavailable_Factory(Provider<Log> log,
      Provider<RetryAfterParser> retryAfterParserProvider) {
    this.log = log;
    this.retryAfterParser = retryAfterParserProvider;
  }

  // Empty ScopeMetadata means no scope is declared, and nothing here caches, so callers get a
  // fresh instance every time. The RetryAfterParser's own provider decides whether that dependency
  // is shared.
  @Override
  public final Object get() {
    return new ServiceUnavailable(log.get(), retryAfterParser.get());
  }
}
