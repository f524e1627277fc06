/*
 * Supplies the singleton-scoped ContentRestoreScanResultsFactory binding. get() obtains a
 * ModelContentRestoreScanResultsFactory from the generated
 * ModelContentRestoreScanResultsFactory_Factory, hands it to the module's
 * provideContentRestoreScanResultsFactory method, and returns the module's result after a non-null
 * check.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.features.restore.ContentRestoreScanResultsFactory;
import com.minonia.android.features.restore.ModelContentRestoreScanResultsFactory;
import com.minonia.android.features.restore.ModelContentRestoreScanResultsFactory_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link ContentRestoreScanResultsFactory}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideContentRestoreScanResultsFactoryFactory implements Factory {
  public final CloudSdkModule module;

  // Held as the concrete generated factory type rather than a Provider interface, and read once
  // per get() call.
  public final ModelContentRestoreScanResultsFactory_Factory modelScanResultsFactoryProvider;

  public CloudSdkModule_ProvideContentRestoreScanResultsFactoryFactory(
      CloudSdkModule module,
      ModelContentRestoreScanResultsFactory_Factory modelScanResultsFactoryProvider) {
    this.module = module;
    this.modelScanResultsFactoryProvider = modelScanResultsFactoryProvider;
  }

  @Override
  public final Object get() {
    // The cast assumes the generated factory yields a ModelContentRestoreScanResultsFactory, and
    // otherwise ClassCastException is thrown.
    ContentRestoreScanResultsFactory factory =
        module.provideContentRestoreScanResultsFactory(
            (ModelContentRestoreScanResultsFactory) modelScanResultsFactoryProvider.get());
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
