/*
 * Builds a ServiceUnavailableHandler on each get(), resolving the log, configuration, HttpDateTime
 * and AlarmManager at that moment. The UploadManagerFactory delegate is handed on still as a
 * Provider, so the upload manager factory is resolved only when handleRetryAfter runs.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.app.AlarmManager;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceUnavailableHandler_Factory implements Factory<ServiceUnavailableHandler> {
  public final Provider<Log> logProvider;

  // This is a raw Provider, so get() casts its value to DvtConfigurable.
  public final Provider dvtConfigurableDelegate;

  public final Provider uploadManagerFactoryDelegate;

  public final Provider<HttpDateTime> httpDateTimeProvider;

  public final Provider<AlarmManager> alarmManagerProvider;

  // The parameter order differs from the handler's constructor: the two raw delegates come first.
  public ServiceUnavailableHandler_Factory(Provider dvtConfigurableDelegate,
      Provider uploadManagerFactoryDelegate, Provider<Log> logProvider,
      Provider<HttpDateTime> httpDateTimeProvider, Provider<AlarmManager> alarmManagerProvider) {
    this.logProvider = logProvider;
    this.dvtConfigurableDelegate = dvtConfigurableDelegate;
    this.uploadManagerFactoryDelegate = uploadManagerFactoryDelegate;
    this.httpDateTimeProvider = httpDateTimeProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public ServiceUnavailableHandler get() {
    // Every call builds a new handler; the Singleton scope named in the metadata is not applied
    // inside this method.
    return new ServiceUnavailableHandler(logProvider.get(), (DvtConfigurable) dvtConfigurableDelegate.get(), uploadManagerFactoryDelegate, httpDateTimeProvider.get(), alarmManagerProvider.get());
  }
}
