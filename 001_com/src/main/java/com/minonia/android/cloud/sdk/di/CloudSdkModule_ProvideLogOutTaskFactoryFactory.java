/*
 * Produces the LogOutTaskFactory binding by taking a ModelLogOutTaskFactory from
 * LogOutTaskFactory_Factory and passing it to CloudSdkModule.provideLogOutTaskFactory. Injection
 * sites receive the module method's return value, null-checked, not the object built by
 * LogOutTaskFactory_Factory directly.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.features.logout.LogOutTaskFactory_Factory;
import com.minonia.android.features.logout.ModelLogOutTaskFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideLogOutTaskFactoryFactory implements Factory<LogOutTaskFactory> {
  public final CloudSdkModule cloudSdkModule;

  /**
   * Held as the concrete LogOutTaskFactory_Factory, which builds a ModelLogOutTaskFactory. Its
   * get() result is cast to ModelLogOutTaskFactory before being passed to provideLogOutTaskFactory.
   */
  public final LogOutTaskFactory_Factory modelLogOutTaskFactoryProvider;

  public CloudSdkModule_ProvideLogOutTaskFactoryFactory(CloudSdkModule cloudSdkModule,
      LogOutTaskFactory_Factory modelLogOutTaskFactoryProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.modelLogOutTaskFactoryProvider = modelLogOutTaskFactoryProvider;
  }

  @Override
  public final LogOutTaskFactory get() {
    // If the object from LogOutTaskFactory_Factory is not a ModelLogOutTaskFactory, this cast
    // throws ClassCastException before the module method is reached. A fresh object is requested
    // on every get().
    LogOutTaskFactory logOutTaskFactory = cloudSdkModule.provideLogOutTaskFactory(
        (ModelLogOutTaskFactory) modelLogOutTaskFactoryProvider.get());
    Preconditions.checkNotNullFromProvides(logOutTaskFactory);
    return logOutTaskFactory;
  }
}
