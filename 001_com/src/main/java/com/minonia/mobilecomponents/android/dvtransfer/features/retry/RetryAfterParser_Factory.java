/*
 * Creates a new RetryAfterParser on each get() from a log, an HTTP date helper and a
 * DvtConfigurable, each resolved at that moment.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.retry;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RetryAfterParser_Factory implements Factory {
  public final Provider<Log> log;

  public final Provider<HttpDateTime> httpDateTime;

  // A DelegateFactory may be wired before its delegate is set, and get() here throws until
  // setDelegate has been called on it.
  public final DelegateFactory configurable;

  // Takes the configurable first, though it is the last argument RetryAfterParser receives.
  public RetryAfterParser_Factory(DelegateFactory configurableProvider, Provider<Log> log,
      Provider<HttpDateTime> httpDateTimeProvider) {
    this.log = log;
    this.httpDateTime = httpDateTimeProvider;
    this.configurable = configurableProvider;
  }

  @Override
  public final Object get() {
    return new RetryAfterParser(log.get(), httpDateTime.get(), (DvtConfigurable) configurable.get());
  }
}
