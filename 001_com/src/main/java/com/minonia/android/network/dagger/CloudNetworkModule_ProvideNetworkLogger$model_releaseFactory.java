/*
 * Supplies the NetworkLogger: get() fetches a LogImpl from logProvider, passes it to
 * CloudNetworkModule.provideNetworkLogger$model_release, and returns the logger after checking it
 * is non-null.
 */
package com.minonia.android.network.dagger;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory implements Factory {
  public final CloudNetworkModule module;

  public final Provider logProvider;

  public CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory(CloudNetworkModule module,
      Provider logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    // The provider's value must be a LogImpl specifically, not just any log type, or this cast
    // throws ClassCastException.
    LogImpl impl = (LogImpl) logProvider.get();
    NetworkLogger logger = module.provideNetworkLogger$model_release(impl);
    // Throws NullPointerException if the module hands back null.
    Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}
