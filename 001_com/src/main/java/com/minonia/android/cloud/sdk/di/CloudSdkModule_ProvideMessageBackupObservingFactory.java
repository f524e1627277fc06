/*
 * Supplies a Named BackUpObserving by passing a CloudSdkMessageBackUpObserving to
 * CloudSdkModule.provideMessageBackupObserving and null-checking the result.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.mobilecomponents.android.backup.CloudSdkMessageBackUpObserving;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkModule_ProvideMessageBackupObservingFactory implements Factory<BackUpObserving> {
  public final CloudSdkModule cloudSdkModule;

  // This Provider is dagger.internal.Provider from the imports, not javax.inject.Provider as in
  // most of the sibling factories, so the component must pass that Dagger type.
  public final Provider<CloudSdkMessageBackUpObserving> messageBackUpObservingProvider;

  public CloudSdkModule_ProvideMessageBackupObservingFactory(CloudSdkModule cloudSdkModule,
      Provider<CloudSdkMessageBackUpObserving> messageBackUpObservingProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.messageBackUpObservingProvider = messageBackUpObservingProvider;
  }

  @Override
  public final BackUpObserving get() {
    // The observer is resolved again on each get(). Because this binding carries the Named
    // qualifier, injection sites need the matching Named value to receive it rather than another
    // BackUpObserving.
    BackUpObserving backUpObserving = cloudSdkModule.provideMessageBackupObserving(messageBackUpObservingProvider.get());
    Preconditions.checkNotNullFromProvides(backUpObserving);
    return backUpObserving;
  }
}
