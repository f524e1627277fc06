/*
 * Hands out the Set<Object> from CloudSdkModule.provideLogOutClearable after a null check. The
 * module method needs no dependencies, so only the module is held.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkModule_ProvideLogOutClearableFactory implements Factory<Set<Object>> {
  public final CloudSdkModule cloudSdkModule;

  public CloudSdkModule_ProvideLogOutClearableFactory(CloudSdkModule cloudSdkModule) {
    this.cloudSdkModule = cloudSdkModule;
  }

  @Override
  public final Set<Object> get() {
    // An empty set passes the null check and is returned as it is. Only a null set is rejected,
    // with NullPointerException, and each call asks the module afresh.
    Set<Object> logOutClearables = cloudSdkModule.provideLogOutClearable();
    Preconditions.checkNotNullFromProvides(logOutClearables);
    return logOutClearables;
  }
}
