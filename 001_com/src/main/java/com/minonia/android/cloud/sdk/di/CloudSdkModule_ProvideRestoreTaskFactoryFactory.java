/*
 * Supplies the RestoreTaskFactory binding. A ModelRestoreTaskFactory from the injected provider is
 * passed to the module, and the module's result is null-checked and returned. The metadata marks
 * it singleton-scoped with no qualifier.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.restore.ModelRestoreTaskFactory;
import com.minonia.mobilecomponents.android.restore.ModelRestoreTaskFactory_Factory;
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideRestoreTaskFactoryFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is a generic provider, so the value it yields is already typed as
   * ModelRestoreTaskFactory.
   */
  public final Provider<ModelRestoreTaskFactory> modelRestoreTaskFactoryProvider;

  public CloudSdkModule_ProvideRestoreTaskFactoryFactory(CloudSdkModule module,
      Provider<ModelRestoreTaskFactory> modelRestoreTaskFactoryProvider) {
    this.module = module;
    this.modelRestoreTaskFactoryProvider = modelRestoreTaskFactoryProvider;
  }

  @Override
  public final Object get() {
    // Each get() asks the provider and the module again, because this class stores no factory
    // instance.
    RestoreTaskFactory restoreTaskFactory = module.provideRestoreTaskFactory(
        (ModelRestoreTaskFactory) modelRestoreTaskFactoryProvider.get());
    // A null result from the module throws NullPointerException rather than being injected.
    Preconditions.checkNotNullFromProvides(restoreTaskFactory);
    return restoreTaskFactory;
  }
}
