/*
 * Supplies the singleton-scoped CachedDescriptionTaskFactory binding from a
 * ModelCachedDescriptionTaskFactory. get() reads the typed provider, passes the value to the
 * module's provideCachedDescriptionTaskFactory method, and returns the result once Dagger's
 * precondition confirms it is non-null.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ModelCachedDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ModelCachedDescriptionTaskFactory_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link CachedDescriptionTaskFactory}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideCachedDescriptionTaskFactoryFactory implements Factory {
  public final CloudSdkModule module;

  // Typed as Provider<ModelCachedDescriptionTaskFactory>, so the cast in get() restates the
  // declared element type.
  public final Provider<ModelCachedDescriptionTaskFactory> modelTaskFactoryProvider;

  public CloudSdkModule_ProvideCachedDescriptionTaskFactoryFactory(
      CloudSdkModule module,
      Provider<ModelCachedDescriptionTaskFactory> modelTaskFactoryProvider) {
    this.module = module;
    this.modelTaskFactoryProvider = modelTaskFactoryProvider;
  }

  @Override
  public final Object get() {
    // Every call reaches the provider and the module afresh, and this factory keeps no instance of
    // its own.
    CachedDescriptionTaskFactory factory =
        module.provideCachedDescriptionTaskFactory(
            (ModelCachedDescriptionTaskFactory) modelTaskFactoryProvider.get());
    // A null from the module makes this throw NullPointerException, which keeps null out of the
    // binding.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
