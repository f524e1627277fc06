package com.minonia.mobilecomponents.android.dvapi.apis.base.data;

import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata: each get() builds a new instance, and the
 * component wraps this factory to share one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseBrowserParams_Factory implements Factory<BaseBrowserParams> {
  private final Provider<DvConnectivity> connectivityProvider;

  private final Provider<NetworkLogger> loggerProvider;

  public BaseBrowserParams_Factory(Provider<DvConnectivity> connectivityProvider, Provider<NetworkLogger> loggerProvider) {
    this.connectivityProvider = connectivityProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BaseBrowserParams get() {
    return newInstance(connectivityProvider.get(), loggerProvider.get());
  }

  public static BaseBrowserParams_Factory create(Provider<DvConnectivity> connectivityProvider, Provider<NetworkLogger> loggerProvider) {
    return new BaseBrowserParams_Factory(connectivityProvider, loggerProvider);
  }

  public static BaseBrowserParams newInstance(DvConnectivity connectivity, NetworkLogger logger) {
    return new BaseBrowserParams(connectivity, logger);
  }
}
