/*
 * Supplies a @Named set of Long values produced entirely by the module, with no other inputs. The
 * metadata marks the binding singleton-scoped.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudSdkModule_ProvideRecentsAndFavoritesClassTypesFactory implements Factory {
  public final CloudSdkModule module;

  public CloudSdkModule_ProvideRecentsAndFavoritesClassTypesFactory(CloudSdkModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Set<Long> classTypes = module.provideRecentsAndFavoritesClassTypes();
    // A null set from the module fails here with NullPointerException, but an empty set passes.
    Preconditions.checkNotNullFromProvides(classTypes);
    return classTypes;
  }
}
